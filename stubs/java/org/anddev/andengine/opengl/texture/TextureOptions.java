// Stand-in for AndEngine (org.anddev.andengine), not the engine: texture filtering choices (only DEFAULT is used; nothing is drawn).
package org.anddev.andengine.opengl.texture;

public class TextureOptions {

    public static final TextureOptions DEFAULT = new TextureOptions();
}
