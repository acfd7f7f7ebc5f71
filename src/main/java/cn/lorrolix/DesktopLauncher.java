package cn.lorrolix;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.OnscreenKeyboardType;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

import config.GameConfig;

/**
 * Starts the game in a desktop window; run it with the working directory set to the assets folder.
 * The desktop host asks for typed text with a Swing input dialog (where a phone shows its text dialog) and
 * ends the process when the game exits.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Puzzle");
        // The window takes its size from GameConfig, truncated to whole pixels.
        config.setWindowedMode((int) GameConfig.width, (int) GameConfig.height);
        // This constructor runs the game loop and returns only when the game exits.
        new Lwjgl3Application(new PuzzleGame("1.0"), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public void getTextInput(TextInputListener listener, String title, String text, String hint,
                            OnscreenKeyboardType type) {
                        // The modal dialog runs on Swing's thread, so the render loop keeps
                        // running while it is open.
                        SwingUtilities.invokeLater(() -> {
                            String input = JOptionPane.showInputDialog(null, title, text);
                            // The answer is handed back to the render thread, where the listener
                            // may touch game state.
                            Gdx.app.postRunnable(() -> {
                                // JOptionPane returns null when the dialog is cancelled or closed.
                                if (input == null) {
                                    listener.canceled();
                                } else {
                                    listener.input(input);
                                }
                            });
                        });
                    }
                };
            }
        };
        // Ends the process outright, since Swing threads started by the dialog could keep the JVM
        // alive.
        System.exit(0);
    }
}
