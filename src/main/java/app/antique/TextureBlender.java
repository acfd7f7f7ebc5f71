/*
 * Produces a new texture shaped like one image region but filled with pixels taken from another
 * region at a random offset, so the first image acts only as a mask. Both regions are read as
 * Pixmaps through DelegatingHandler, and the result is a fresh Texture the caller owns.
 */
package app.antique;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import app.util.ActorUtil;
import app.util.DelegatingHandler;
import app.util.ActorFactory;

public class TextureBlender {

    /*
    创建一个和skeletonTexture区域一样大小的纹理
    从baseTexture的随机偏移位置取像素，填充skeletonTexture中的有效像素
     */
    public static Texture blendTextures(String skeletonTextureName,String baseTextureName){
        TextureRegion baseTR = ActorUtil.getTextureRegion(baseTextureName);
        TextureRegion skeletonTR = ActorFactory.loadTextureRegion(skeletonTextureName);
        Pixmap baseBP = DelegatingHandler.getInstance().getPixmap(baseTR.getTexture());
        Pixmap skeletonBP = DelegatingHandler.getInstance().getPixmap(skeletonTR.getTexture());

        int targetW = skeletonTR.getRegionWidth();
        int targetH = skeletonTR.getRegionHeight();

        Pixmap targetPixmap = new Pixmap(targetW,targetH, Pixmap.Format.RGBA8888);
        int pixelOffsetX0 = 0;
        int pixelOffsetY0 = 0;

        {
            // The offset can range over however much wider and taller the base region is. A base
            // of width 512 against a mask of width 300 gives an x offset from 0 to 212, both ends
            // included. A smaller base clamps the range to 0.
            int xRange = baseTR.getRegionWidth()-targetW;
            if(xRange<0){
                xRange = 0;
            }
            int yRange = baseTR.getRegionHeight()-targetH;
            if(yRange<0){
                yRange = 0;
            }

            pixelOffsetX0 = MathUtils.random(0,xRange);
            pixelOffsetY0 = MathUtils.random(0, yRange);
        }
        for(int x = 0;x< targetW;x++){
            for(int y=0;y< targetH;y++){
                int pixel = skeletonBP.getPixel(x+skeletonTR.getRegionX(), y+skeletonTR.getRegionY());
                // libGDX Pixmap.getPixel returns RGBA8888, so the low byte is alpha. Only pixels
                // the mask covers at all get copied, and each copied colour keeps the base pixel's
                // own alpha.
                int alpha = (pixel & 0x000000ff);
                if(alpha>0){
                    int v = baseBP.getPixel(x+baseTR.getRegionX()+pixelOffsetX0, y+baseTR.getRegionY()+pixelOffsetY0);
                    targetPixmap.drawPixel(x, y, v);
                }
            }
        }

        // The Texture holds the uploaded pixel data, so the Pixmap is disposed right after, and
        // the caller must dispose the returned texture.
        Texture t = new Texture(targetPixmap);

        t.setFilter(Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);

        targetPixmap.dispose();
        return t;
    }
}
