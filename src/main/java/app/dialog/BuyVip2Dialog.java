/*
 * Keeps BuyVipDialog's behaviour while loading its widgets from another layout.
 */
package app.dialog;

import app.util.UiBinder;

public class BuyVip2Dialog extends BuyVipDialog{
	
	@Override
	public void bindUI() {
		UiBinder.bind(this, "ui/dialog/buy_vip2_dialog.xml");
	}
}
