package com.evsato.lio.ui.widget.video;

import android.opengl.GLSurfaceView;

/**
 * An effect for VideoSurfaceView: the fragment shader that draws each video frame. It samples the
 * frame from the external texture uniform sTexture at the varying vTextureCoord.
 */
public interface ShaderInterface {

    String getFragmentShader(GLSurfaceView glSurfaceView);
}
