package app.util;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.lorrolix.common.LorroLix;

/**
 * Two roles, picked by kind:
 * <ul>
 * <li>the pool (getInstance()): resource paths and Disposable backgrounds of the levels played,
 * released later, keeping the newest entry (the level on screen) until the next one comes;</li>
 * <li>kind 1: the actors of ui/page/main_page.xml (bind);</li>
 * <li>kind 2: the list area of the language dialog (bind).</li>
 * </ul>
 */
public class DisposePool {
    public static DisposePool instance;

    public final int kind;

    /** Resource paths (as given to ResourceLoader) waiting to be unloaded, oldest first. */
    public List<String> paths = new ArrayList<String>();
    /** Objects waiting to be disposed, oldest first. */
    public List<Disposable> disposables = new ArrayList<Disposable>();

    /** kind 1: the home page's header, with the banner carousel's group in it. */
    public Group header;
    public Group bannerGroup;

    public DisposePool(int kind) {
        this.kind = kind;
    }

    /**
     * The shared pool is always kind 0. Instances of kinds 1 and 2 are made with the constructor.
     */
    public static synchronized DisposePool getInstance() {
        if (instance == null) {
            instance = new DisposePool(0);
        }
        return instance;
    }

    /** kind 2: the list area of ui/dialog/select_language_dialog.xml. */
    public Group container;

    /** kind 1: finds the named actors of main_page.xml in group; kind 2: those of select_language_dialog.xml. */
    public void bind(Group group) {
        // Every kind but 2, including the pool's 0, binds the main page's names.
        if (kind == 2) {
            container = group.findActor("contentGroup");
            return;
        }
        header = group.findActor("header");
        bannerGroup = group.findActor("bannerGroup");
    }

    public void addPath(String path) {
        // Removing first moves a repeated path to the end, so each path appears once and re-adding
        // makes it the newest.
        paths.remove(path);
        paths.add(path);
    }

    public void addDisposable(Disposable disposable) {
        disposables.remove(disposable);
        disposables.add(disposable);
    }

    /** Unloads every pooled path but the newest. */
    public void disposePaths() {
        // With zero or one path nothing is unloaded. The newest stays until a newer one is added.
        while (paths.size() > 1) {
            LorroLix.resourceLoader.unload(paths.remove(0));
        }
    }

    /** Disposes every pooled object but the newest. */
    public void disposeDisposables() {
        while (disposables.size() > 1) {
            // The object leaves the list before dispose runs. If dispose throws, it is already
            // gone and the loop stops there.
            disposables.remove(0).dispose();
        }
    }
}
