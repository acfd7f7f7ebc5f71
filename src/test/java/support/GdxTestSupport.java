/*
 * Builds libGDX's global state for tests, once. The headless application is created first because
 * its Gdx.graphics is what the spy wraps. Gdx.gl and Gdx.gl20 then become a mock whose create
 * calls return handle 1 and whose compile and link queries report success. Later calls return at
 * once, so the listener of the first call is the one kept.
 */
package support;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

/** Starts libGDX's headless backend once, with a GL that compiles shaders and a 480x800 screen. */
public final class GdxTestSupport {
    private static boolean started;

    private GdxTestSupport() {
    }

    public static synchronized void start() {
        start(new ApplicationAdapter() {
        });
    }

    public static synchronized void start(ApplicationListener listener) {
        if (started) {
            return;
        }
        started = true;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate stops the backend's loop from calling render, so tests drive each frame
        // themselves.
        config.updatesPerSecond = -1;
        new HeadlessApplication(listener, config);
        GL20 gl = mock(GL20.class);
        // Mock ints default to 0, which libGDX's shader code takes as a failed create; any nonzero
        // handle passes.
        doReturn(1).when(gl).glCreateShader(anyInt());
        doReturn(1).when(gl).glCreateProgram();
        doReturn(1).when(gl).glGenBuffer();
        doReturn(1).when(gl).glGenTexture();
        doAnswer(inv -> {
            ((IntBuffer) inv.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(inv -> {
            ((IntBuffer) inv.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        // A spy keeps the other answers of the headless graphics; UiTestSupport later stubs
        // getDeltaTime on this same object.
        Graphics graphics = spy(Gdx.graphics);
        doReturn(480).when(graphics).getWidth();
        doReturn(800).when(graphics).getHeight();
        doReturn(480).when(graphics).getBackBufferWidth();
        doReturn(800).when(graphics).getBackBufferHeight();
        doReturn(gl).when(graphics).getGL20();
        Gdx.graphics = graphics;
    }
}
