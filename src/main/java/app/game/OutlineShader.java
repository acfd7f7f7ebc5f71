/*
 * Loads and compiles the outline shader pair from internal files once, through a lazily created
 * shared instance, and pushes its public fields to the shader as uniforms. Callers set
 * viewportInverse, offset, step and color, then call applyUniforms.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class OutlineShader {
	public static OutlineShader instance;
	public ShaderProgram shader;
	public Vector2 viewportInverse;
	public float offset;
	public float step;
	public Vector3 color=new Vector3(0,0,0);
	
	/**
	 * Needs a live GL context, since ShaderProgram compiles on creation; a failed compile throws
	 * with the shader log.
	 */
	public OutlineShader(){
		String vertexShader = Gdx.files.internal("shaders/outline.vsh").readString();
		String fragmentShader = Gdx.files.internal("shaders/outline.fsh").readString();
		shader = new ShaderProgram(vertexShader, fragmentShader);
		if (!shader.isCompiled())
			throw new GdxRuntimeException("Couldn't compile shader: "+ shader.getLog());
	}
	
	public static OutlineShader getInstance(){
		if(instance==null)instance=new OutlineShader();
		return instance;
	}
	
	/**
	 * Binds first because setUniformf targets the bound program. viewportInverse starts null and
	 * must be set before this call.
	 */
	public void applyUniforms () {
		shader.bind();
		shader.setUniformf("u_viewportInverse", this.viewportInverse);
		shader.setUniformf("u_offset", this.offset);
		shader.setUniformf("u_step", this.step);
		shader.setUniformf("u_color", this.color);
	}
}
