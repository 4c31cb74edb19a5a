/*
 * Wraps the asset manager so callers can queue textures and bitmap fonts with smoothing filters
 * and fetch them back by file name. The load methods only queue assets. The manager's update or
 * finishLoading must complete before the get methods are called for them, otherwise the underlying
 * get throws because the asset is not loaded yet.
 */
package com.renvetra;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Manager extends AssetManager
{
    /**
     * Chooses loader parameters by the requested class. Textures and fonts get linear minify and
     * magnify filtering, and any other type is queued with its loader's default parameters.
     */
    public <T> void loadAsset( String fileName, Class<T> type )
    {
        if( type == Texture.class )
        {
            TextureLoader.TextureParameter txtrParam = new TextureLoader.TextureParameter();
            txtrParam.minFilter = Texture.TextureFilter.Linear;
            txtrParam.magFilter = Texture.TextureFilter.Linear;
            load( fileName, Texture.class, txtrParam );
        }
        else if( type == BitmapFont.class )
        {
            BitmapFontLoader.BitmapFontParameter bmfontParam = new BitmapFontLoader.BitmapFontParameter();
            bmfontParam.minFilter = Texture.TextureFilter.Linear;
            bmfontParam.magFilter = Texture.TextureFilter.Linear;
            load( fileName, BitmapFont.class, bmfontParam );
        }
        else
        {
            load( fileName, type );
        }
    }
    /**
     * Unlike loadAsset, this lets the caller pick one filter, which is applied to both
     * minification and magnification.
     */
    public void loadTextureAsset(String fileName, Texture.TextureFilter filter)
    {
        TextureLoader.TextureParameter txtrParam = new TextureLoader.TextureParameter();
        txtrParam.minFilter = filter;
        txtrParam.magFilter = filter;
        load( fileName, Texture.class, txtrParam );
    }
    public void loadFontAsset(String fileName)
    {
        BitmapFontLoader.BitmapFontParameter bmfontParam = new BitmapFontLoader.BitmapFontParameter();
        bmfontParam.minFilter = Texture.TextureFilter.Linear;
        bmfontParam.magFilter = Texture.TextureFilter.Linear;
        load( fileName, BitmapFont.class, bmfontParam );
    }
    public < T > T getAsset( String fileName, Class< T > type )
    {
        return get( fileName, type );
    }
    public BitmapFont getFontAsset(String name)
    {
    	return getAsset(name, BitmapFont.class);
    }
    public Texture getTextureAsset(String name)
    {
    	return getAsset(name, Texture.class);
    }
}
