/*
 * A GpuFilterBase with a pass-through vertex shader, whose subclasses' fragment shaders sample up
 * to five extra drawable textures beside the input image. Subclasses register drawable ids with
 * addExtraTextureRes before init. onInit looks up the uniforms inputImageTexture2 to
 * inputImageTexture6 and, through runOnDraw, queues one decode-and-upload task per registered id.
 * onBindTextures binds each loaded texture to units 3 to 7 on every draw. onDestroy deletes the
 * textures and resets their ids to -1.
 */
package android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

public class MultiTextureFilter extends GpuFilterBase {

    /**
     * Drawable ids in registration order. Entries 0 to 4 load into textureId1, textureId3,
     * textureId4, textureId5 and textureId2 in that order; entries past the fifth are not loaded.
     */
    private List<Integer> extraTextureResIds;

    /**
     * Locations of inputImageTexture2 through inputImageTexture6, in that order, filled in onInit.
     */
    private int textureLocation2, textureLocation3, textureLocation4, textureLocation5, textureLocation6;
    /**
     * GL texture names, -1 meaning not loaded. The suffixes do not match the samplers: textureId1
     * feeds inputImageTexture2, textureId3 to textureId5 feed 3 to 5, and textureId2 feeds
     * inputImageTexture6.
     */
    public int textureId1 = -1, textureId3 = -1, textureId4 = -1, textureId5 = -1, textureId2 = -1;
    private Context appContext;

    public MultiTextureFilter(Context context, String fragmentShader) {
        // The vertex stage passes position through and copies the xy of the texture coordinate
        // into textureCoordinate.
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", fragmentShader);
        appContext = context;
    }

    @Override
    public void onInit() {
        super.onInit();
        // These lookups need the program linked in super.onInit, so they must follow it. A sampler
        // the fragment shader does not declare gets -1 from GL; the two overlay filters declare
        // only 2 to 4.
        textureLocation2 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        textureLocation3 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture3");
        textureLocation4 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture4");
        textureLocation5 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture5");
        textureLocation6 = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture6");
        // Registration has to happen before this point. Ids added afterwards load only if
        // loadExtraTextures is called again.
        loadExtraTextures();

    }

    /**
     * Creates the list on first use and appends; a duplicate id takes its own texture slot.
     */
    public void addExtraTextureRes(int extraTextureRes) {
        if (extraTextureResIds == null) {
            extraTextureResIds = new ArrayList<>();
        }
        extraTextureResIds.add(extraTextureRes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each slot is deleted only if loaded and then reset to -1, so a repeated destroy does no
        // GL work for these textures.
        if (textureId1 != -1) {
            GLES20.glDeleteTextures(1, new int[]{
                    textureId1
            }, 0);
            textureId1 = -1;
        }
        if (textureId3 != -1) {
            GLES20.glDeleteTextures(1, new int[]{
                    textureId3
            }, 0);
            textureId3 = -1;
        }
        if (textureId4 != -1) {
            GLES20.glDeleteTextures(1, new int[]{
                    textureId4
            }, 0);
            textureId4 = -1;
        }
        if (textureId5 != -1) {
            GLES20.glDeleteTextures(1, new int[]{
                    textureId5
            }, 0);
            textureId5 = -1;
        }
        if (textureId2 != -1) {
            GLES20.glDeleteTextures(1, new int[]{
                    textureId2
            }, 0);
            textureId2 = -1;
        }
    }

    /**
     * Texture creation is queued with runOnDraw so that it runs on the GL thread. Each task
     * decodes the drawable and calls OpenGlUtils.loadTexture with -1, so a new texture is
     * generated, and true, so the bitmap is recycled. The list is read when each task runs, not
     * when it is queued.
     */
    public void loadExtraTextures() {
        if (extraTextureResIds == null) {
            return;
        }

        if (extraTextureResIds.size() > 0) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), extraTextureResIds.get(0));
                    textureId1 = OpenGlUtils.loadTexture(bitmap, -1, true);
                }
            });
        }

        if (extraTextureResIds.size() > 1) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), extraTextureResIds.get(1));
                    textureId3 = OpenGlUtils.loadTexture(bitmap, -1, true);
                }
            });
        }

        if (extraTextureResIds.size() > 2) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), extraTextureResIds.get(2));
                    textureId4 = OpenGlUtils.loadTexture(bitmap, -1, true);
                }
            });
        }

        if (extraTextureResIds.size() > 3) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), extraTextureResIds.get(3));
                    textureId5 = OpenGlUtils.loadTexture(bitmap, -1, true);
                }
            });
        }
        if (extraTextureResIds.size() > 4) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = BitmapFactory.decodeResource(appContext.getResources(), extraTextureResIds.get(4));
                    textureId2 = OpenGlUtils.loadTexture(bitmap, -1, true);
                }
            });
        }

    }

    @Override
    protected void onBindTextures() {
        // The base class binds the input image first; the extra textures take units 3 to 7 after
        // it.
        super.onBindTextures();


        // Slots still at -1, for example before the queued uploads have run, are skipped and their
        // sampler uniform is left unset.
        if (textureId1 != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId1);
            GLES20.glUniform1i(textureLocation2, 3);
        }
        if (textureId3 != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId3);
            GLES20.glUniform1i(textureLocation3, 4);
        }
        if (textureId4 != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId4);
            GLES20.glUniform1i(textureLocation4, 5);
        }
        if (textureId5 != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId5);
            GLES20.glUniform1i(textureLocation5, 6);
        }
        // The fifth registered drawable, held in textureId2, goes to unit 7 and
        // inputImageTexture6.
        if(textureId2 != -1){
            GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId2);
            GLES20.glUniform1i(textureLocation6, 7);
        }
    }

}
