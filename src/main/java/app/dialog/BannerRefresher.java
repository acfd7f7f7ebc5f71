package app.dialog;
public class BannerRefresher extends cn.lorrolix.frame.BaseDialog {
    public void bindUI() { }
    public static void refresh() { }
}
