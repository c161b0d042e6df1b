/*
 * Builds a GLSL fragment shader that blurs an external OES texture, such as a video frame, with a
 * square Gaussian kernel. The constructor fixes the kernel size and the one-texel step sizes.
 * getFragmentShader splices these into the shader text as literals and caches the resulting
 * string.
 */
package com.evsato.lio.ui.widget.video.effects;

import android.opengl.GLSurfaceView;

import com.evsato.lio.ui.widget.video.ShaderInterface;

public class BlurEffect implements ShaderInterface {

  /**
   * Width of one texel in texture coordinates; for an image 1080 pixels wide this is 1/1080.
   */
  private final float stepX;
  private final float stepY;

  /**
   * Becomes the GLSL constant mSize; with 5, kSize is 2, so offsets -2..2 on each axis give 25
   * samples per pixel.
   */
  private final int kernelSize;
  private String shaderSource;

  public BlurEffect(int kernelSize, int imageWidth, int imageHeight) {
    this.kernelSize = kernelSize;
    this.stepX = 1f / imageWidth;
    this.stepY = 1f / imageHeight;
  }

  @Override
  public String getFragmentShader(GLSurfaceView glSurfaceView) {
    // Every input to the text is final, so the cached source stays valid for the life of the
    // object.
    if (shaderSource != null) return shaderSource;
    // Each sample is weighted by the product of two 1D Gaussian weights with sigma 7, and one row
    // of the kernel sums to Z, so dividing by Z*Z makes the 2D weights sum to one.
    shaderSource = "#extension GL_OES_EGL_image_external : require\n"
        + "precision mediump float;\n"
        + "varying vec2 vTextureCoord;\n"
        + "uniform samplerExternalOES sTexture;\n"
        + "float normpdf(in float x, in float sigma) {\n"
        + "    return 0.39894 * exp(-0.5 * x * x / (sigma * sigma)) / sigma;\n"
        + "}\n"
        + "void main() {\n"
        + "    vec3 c = texture2D(sTexture, vTextureCoord).rgb;\n"
        + "    const int mSize = " + kernelSize + ";\n"
        + "    const int kSize = (mSize - 1) / 2;\n"
        + "    float kernel[ mSize];\n"
        + "    vec3 final_colour = vec3(0.0);\n"
        + "    float sigma = 7.0;\n"
        + "    float Z = 0.0;\n"
        + "    for (int j = 0; j <= kSize; ++j) {\n"
        + "        kernel[kSize + j] = kernel[kSize - j] = normpdf(float(j), sigma);\n"
        + "    }\n"
        + "    for (int j = 0; j < mSize; ++j) {\n"
        + "        Z += kernel[j];\n"
        + "    }\n"
        + "    for (int i = -kSize; i <= kSize; ++i) {\n"
        + "        for (int j = -kSize; j <= kSize; ++j) {\n"
        + "            final_colour += kernel[kSize + j] * kernel[kSize + i] * texture2D(sTexture, (vTextureCoord.xy + vec2(float(i)*"
        + stepX
        + ", float(j)*"
        + stepY
        + "))).rgb;\n"
        + "        }\n"
        + "    }\n"
        + "    gl_FragColor = vec4(final_colour / (Z * Z), 1.0);\n"
        + "}";
    return shaderSource;
  }
}
