/*
 * Maps integer preset codes to fixed canvas sizes in pixels. Codes without a case, such as 13 to
 * 15 or any negative number, get the same 608x608 square as code 0.
 */
package android;

public class SizePresets {

    /**
     * Immutable width and height pair returned by getPresetSize.
     */
    public static class Size {
        private float width;
        private float height;

        public Size(float width, float height) {
            this.width = width;
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }


    /**
     * Several codes are transposes of each other: 1 gives 1920x1088 and 8 gives 1088x1920, and
     * codes 3 and 10, and 5 and 11, pair the same way.
     */
    public static Size getPresetSize(int size) {

        switch (size) {
            case 0:
                return new Size(608, 608);
            case 1:
                return new Size(1920, 1088);
            case 2:
                return new Size(1088,1088);
            case 3:
                return new Size(1440,1088);
            case 4:
                return new Size(752,752);
            case 5:
                return new Size(1008,752);
            case 6:
                return new Size(1232,736);
            case 7:
                return new Size(640,960);
            case 8:
                return new Size(1088,1920);
            case 9:
                return new Size(640,1138);
            case 10:
                return new Size(1088,1440);
            case 11:
                return new Size(752,1008);
            case 12:
                return new Size(720,1280);
            case 16:
                return new Size(480,800);

            case 101:
                return new Size(810,1440);
            case 102:
                return new Size(810,810);

            default:
                return new Size(608, 608);
        }
    }
}
