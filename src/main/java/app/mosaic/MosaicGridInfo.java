/*
 * Holds one grid cell of a mosaic piece: its column and row, drawn size, color, a reference back
 * to its piece, and four flags marking sides that face a blank. MosaicImageGroup sizes each
 * background tile from width and height, and draws an outline segment for each flag that is set.
 */
package app.mosaic;

public class MosaicGridInfo {
    public int posX, posY;
    public float width, height;
    public String color;

    public boolean topBlank, bottomBlank, leftBlank, rightBlank;

    public MosaicPieceInfo pieceInfo;

    public MosaicGridInfo() {
    }

    public MosaicGridInfo(int posX, int posY, String color) {
        super();
        this.posX = posX;
        this.posY = posY;
        this.color = color;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MosaicGridInfo{");
        sb.append("posX=").append(posX);
        sb.append(", posY=").append(posY);
        sb.append(", width=").append(width);
        sb.append(", height=").append(height);
        sb.append(", color='").append(color).append('\'');
        sb.append(", topBlank=").append(topBlank);
        sb.append(", bottomBlank=").append(bottomBlank);
        sb.append(", leftBlank=").append(leftBlank);
        sb.append(", rightBlank=").append(rightBlank);
        sb.append(", pieceInfo=").append(pieceInfo);
        sb.append('}');
        return sb.toString();
    }
}
