/*
 * Shows a MediaPlayer's video through OpenGL ES 2.0. The renderer creates an external OES texture,
 * wraps it in a SurfaceTexture and gives the player a Surface on it. Each decoded frame triggers
 * onFrameAvailable, which only sets a flag. On the GL thread, onDrawFrame latches the frame with
 * updateTexImage and draws a full-view quad with a fixed vertex shader and the effect's fragment
 * shader. frameAvailable is the state shared between those callbacks and is guarded by the
 * renderer's monitor. attachPlayer has to run before the GL surface exists, because
 * onSurfaceCreated reads mediaPlayer.
 */
package com.evsato.lio.ui.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import timber.log.Timber;

/**
 * Plays a MediaPlayer's video through an effect: the player draws into a texture, and each frame
 * is drawn on the screen by the effect's fragment shader (e.g. a blur over a locked message).
 */
public class VideoSurfaceView extends GLSurfaceView {

    /**
     * Passes positions through uMVPMatrix and maps texture coordinates through uSTMatrix, the
     * transform SurfaceTexture reports for the current frame. The fragment shader must declare the
     * matching varying vTextureCoord.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n"
            + "uniform mat4 uSTMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMVPMatrix * aPosition;\n"
            + "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n"
            + "}\n";

    private MediaPlayer mediaPlayer;

    public VideoSurfaceView(Context context) {
        super(context);
        // Requests an ES 2 context, which the GLES20 calls and shaders require; this has to come
        // before setRenderer.
        setEGLContextClientVersion(2);
    }

    /**
     * Call once, before onResume. The player gets the view's surface once GL is ready.
     */
    public void attachPlayer(MediaPlayer mediaPlayer, ShaderInterface effect) {
        this.mediaPlayer = mediaPlayer;
        // The effect's fragment shader is fetched here on the calling thread, before any GL
        // context exists, and the renderer keeps it until onSurfaceCreated compiles it.
        setRenderer(new VideoRenderer(effect.getFragmentShader(this)));
    }

    private class VideoRenderer implements Renderer, SurfaceTexture.OnFrameAvailableListener {

        private static final int FLOAT_SIZE_BYTES = 4;
        /**
         * Each vertex is 5 floats (x, y, z, u, v), so the next vertex starts 20 bytes later.
         */
        private static final int VERTICES_STRIDE_BYTES = 5 * FLOAT_SIZE_BYTES;
        /**
         * Counted in floats, not bytes: u and v start at index 3 of each vertex.
         */
        private static final int UV_OFFSET = 3;

        // x, y, z, u, v of the two triangles covering the view
        private final float[] verticesData = {
                -1.0f, -1.0f, 0, 0.f, 0.f,
                1.0f, -1.0f, 0, 1.f, 0.f,
                -1.0f, 1.0f, 0, 0.f, 1.f,
                1.0f, 1.0f, 0, 1.f, 1.f,
        };

        private final String fragmentShader;
        private final FloatBuffer vertices;
        private final float[] mvpMatrix = new float[16];
        private final float[] stMatrix = new float[16];

        private int program;
        private int textureId;
        private int mvpMatrixHandle;
        private int stMatrixHandle;
        private int positionHandle;
        private int textureCoordHandle;

        private SurfaceTexture surfaceTexture;
        private boolean frameAvailable;

        VideoRenderer(String fragmentShader) {
            this.fragmentShader = fragmentShader;
            // A direct buffer in native byte order is needed because GL reads it outside the Java
            // heap.
            vertices = ByteBuffer.allocateDirect(verticesData.length * FLOAT_SIZE_BYTES)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            vertices.put(verticesData).position(0);
            // Starts as identity, so any draw before the first frame arrives uses the texture
            // coordinates unchanged.
            Matrix.setIdentityM(stMatrix, 0);
        }

        @Override
        public void onSurfaceCreated(GL10 unused, EGLConfig config) {
            // Runs on the GL thread each time a new EGL context is created, so the program,
            // handles and texture are rebuilt; ids from an earlier context are no longer valid.
            program = createProgram(VERTEX_SHADER, fragmentShader);
            positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
            textureCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
            mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
            stMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");

            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
            // SurfaceTexture can only feed the GL_TEXTURE_EXTERNAL_OES target, and that is the
            // target onDrawFrame binds.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

            // The old SurfaceTexture is released only after the player has been moved to the new
            // surface, so the player never draws into a released one.
            SurfaceTexture previousSurfaceTexture = surfaceTexture;
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(this);
            Surface surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
            surface.release();
            if (previousSurfaceTexture != null) {
                previousSurfaceTexture.release();
            }
            // Drops any signal counted for the old texture, so updateTexImage is not called until
            // the new texture has a frame.
            synchronized (this) {
                frameAvailable = false;
            }
        }

        @Override
        public void onSurfaceChanged(GL10 unused, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 unused) {
            // updateTexImage has to run on the thread that owns the GL context. If no new frame
            // arrived, the last latched frame and stMatrix are drawn again.
            synchronized (this) {
                if (frameAvailable) {
                    surfaceTexture.updateTexImage();
                    surfaceTexture.getTransformMatrix(stMatrix);
                    frameAvailable = false;
                }
            }
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glUseProgram(program);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

            // Both attributes read from the same buffer, at its current position: position 0 for
            // x, y, z and position 3 for u, v, each with the 20-byte stride.
            vertices.position(0);
            GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, VERTICES_STRIDE_BYTES, vertices);
            GLES20.glEnableVertexAttribArray(positionHandle);
            vertices.position(UV_OFFSET);
            GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, VERTICES_STRIDE_BYTES, vertices);
            GLES20.glEnableVertexAttribArray(textureCoordHandle);

            Matrix.setIdentityM(mvpMatrix, 0);
            GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
            GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0);
            // The four vertices, in the order (-1,-1), (1,-1), (-1,1), (1,1), form a strip of two
            // triangles covering the whole viewport.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            // Blocks until GL has finished executing the frame's commands before returning.
            GLES20.glFinish();
        }

        @Override
        public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
            frameAvailable = true;
        }

        private int createProgram(String vertexSource, String fragmentSource) {
            int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
            int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, pixelShader);
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // A link failure is logged and the program id is still returned, so drawing goes ahead
            // with it.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Timber.e("Could not link program: %s", GLES20.glGetProgramInfoLog(program));
            }
            return program;
        }

        private int loadShader(int shaderType, String source) {
            int shader = GLES20.glCreateShader(shaderType);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // A compile failure is logged and the shader is still attached and linked, so the same
            // problem also shows up in the link status check.
            if (compiled[0] == 0) {
                Timber.e("Could not compile shader %d: %s", shaderType, GLES20.glGetShaderInfoLog(shader));
            }
            return shader;
        }
    }
}
