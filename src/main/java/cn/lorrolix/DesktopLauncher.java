package cn.lorrolix;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import config.GameConfig;

/**
 * Starts the game in a desktop window; run it with the working directory set to the assets folder.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Puzzle");
        config.setWindowedMode((int) GameConfig.width, (int) GameConfig.height);
        new Lwjgl3Application(new PuzzleGame("1.0"), config);
    }
}
