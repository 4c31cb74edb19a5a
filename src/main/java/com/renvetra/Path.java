/*
 * Holds the asset folder prefixes used to build file names. SOUNDS and MUSICS point to the same
 * folder.
 */
package com.renvetra;

public class Path 
{

    public static final String SOUNDS = "sfx/";
    public static final String MUSICS = "sfx/";
    public static final String EFFECTS = "effects/";
    public static final String BITMAPFONTS = "fnt/";
    public static final String STATIC = "static/";
    public static final String GFX_LEVELS = "gfx/levels/";
    public static final String GFX_LVL_1 = "gfx/levels/level1/";    
    public static final String GFX_LVL_2 = "gfx/levels/level2/";    
    public static final String GFX_LVL_3 = "gfx/levels/level3/";    
    public static final String GFX_LVL_4 = "gfx/levels/level4/";    
    public static final String GFX_LVL_5 = "gfx/levels/level5/";    
    public static final String GFX_LVL_6 = "gfx/levels/level6/";    
    
    public static final String GFX_MAINMENU = "gfx/mainmenu/";
    
    /**
     * Builds the graphics folder for any level number; for example, 3 gives gfx/levels/level3/,
     * matching GFX_LVL_3. No range check is made, so a number such as 7 still yields a path.
     */
    public static String getGfxLevelPath(int numLevel)
    {
    	return GFX_LEVELS+"level"+numLevel+"/";
    }
}
