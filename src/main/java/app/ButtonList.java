/*
 * Holds a set of image buttons, each with a label, a numeric id, three images and a centre point,
 * and tracks which label the pointer or the selected id points at. Callers add items with addItem
 * and then call buildArrays. drawButtons and updatePointer read only the built arrays, so later
 * adds or clears take effect only after buildArrays runs again. Callers set selectedId, and both
 * drawing and pointer updates write selectedLabel.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ButtonList {
    /**
     * These are parallel Vectors. addItem appends to every one of them together, so index i refers
     * to the same button in each, and all sizes stay equal.
     */
    private Vector labelList;
    /**
     * Ids and coordinates are kept as decimal strings and parsed back to int in buildArrays.
     */
    private Vector idTextList;
    private Vector normalImageList;
    private Vector hoverImageList;
    private Vector overlayImageList;
    private Vector xTextList;
    private Vector yTextList;
    /**
     * These snapshot arrays stay null until buildArrays runs with at least one item, and
     * drawButtons and updatePointer read them directly.
     */
    private String[] labels;
    private int[] ids;
    private Image[] normalImages;
    private Image[] hoverImages;
    private Image[] overlayImages;
    private int[] xs;
    private int[] ys;
    private int pointerX;
    private int pointerY;
    public String selectedLabel = "N/A";
    public int selectedId = -1;

    public ButtonList() {
        labelList = new Vector();
        idTextList = new Vector();
        normalImageList = new Vector();
        hoverImageList = new Vector();
        overlayImageList = new Vector();
        xTextList = new Vector();
        yTextList = new Vector();
    }

    public final void addItem(String label, int id, Image image, Image hoverImage, Image overlayImage, int x, int y) {
        labelList.addElement(label);
        idTextList.addElement("" + id);
        normalImageList.addElement(image);
        hoverImageList.addElement(hoverImage);
        overlayImageList.addElement(overlayImage);
        xTextList.addElement("" + x);
        yTextList.addElement("" + y);
    }

    public final void buildArrays() {
        // Since the Vectors always have equal sizes, this returns only when no item was added, and
        // the previous arrays are left in place.
        if ((labelList.size() == 0 || normalImageList.size() == 0 || hoverImageList.size() == 0) && (xTextList.size() == 0 || yTextList.size() == 0)) {
            return;
        }
        labels = new String[labelList.size()];
        ids = new int[idTextList.size()];
        normalImages = new Image[normalImageList.size()];
        hoverImages = new Image[hoverImageList.size()];
        overlayImages = new Image[overlayImageList.size()];
        xs = new int[xTextList.size()];
        ys = new int[yTextList.size()];
        for (int i = 0; i < labelList.size(); i++) {
            labels[i] = (String) labelList.elementAt(i);
            ids[i] = Integer.parseInt(idTextList.elementAt(i).toString());
            normalImages[i] = (Image) normalImageList.elementAt(i);
            hoverImages[i] = (Image) hoverImageList.elementAt(i);
            overlayImages[i] = (Image) overlayImageList.elementAt(i);
            xs[i] = Integer.parseInt(xTextList.elementAt(i).toString());
            ys[i] = Integer.parseInt(yTextList.elementAt(i).toString());
        }
    }

    /**
     * Only the Vectors are emptied; the built arrays keep the old buttons until buildArrays runs
     * again with new items.
     */
    public final void clearItems() {
        labelList.removeAllElements();
        idTextList.removeAllElements();
        normalImageList.removeAllElements();
        hoverImageList.removeAllElements();
        overlayImageList.removeAllElements();
        xTextList.removeAllElements();
        yTextList.removeAllElements();
    }

    public final void drawButtons(Graphics g) {
        for (int i = 0; i < labels.length; i++) {
            // The hit area is half the normal image's size around the centre, with strict bounds.
            // For xs 100 and width 40, the pointer is inside only for 81 to 119. An entry that is
            // not selected and not under the pointer gets its hoverImages entry drawn; otherwise
            // its normalImages entry is drawn.
            if (selectedId != ids[i] && ((pointerX <= xs[i] - normalImages[i].getWidth() / 2) || (pointerX >= xs[i] + normalImages[i].getWidth() / 2) || (pointerY <= ys[i] - normalImages[i].getHeight() / 2) || (pointerY >= ys[i] + normalImages[i].getHeight() / 2))) {
                g.drawImage(hoverImages[i], xs[i], ys[i], Graphics.VCENTER | Graphics.HCENTER);
                if (overlayImages[i] != null) {
                    g.drawImage(overlayImages[i], xs[i], ys[i], Graphics.VCENTER | Graphics.HCENTER);
                }
            } else {
                // Several entries can reach this branch, and the last one in add order sets
                // selectedLabel.
                selectedLabel = labels[i];
                g.drawImage(normalImages[i], xs[i], ys[i], Graphics.VCENTER | Graphics.HCENTER);
                if (overlayImages[i] != null) {
                    g.drawImage(overlayImages[i], xs[i], ys[i], Graphics.VCENTER | Graphics.HCENTER);
                }
            }
        }
    }

    public final void updatePointer(int x, int y) {
        pointerX = x;
        pointerY = y;
        for (int i = 0; i < labels.length; i++) {
            // When no entry matches, selectedLabel keeps its old value. When several match, the
            // last one wins.
            if (((selectedId == ids[i])) || ((pointerX > xs[i] - normalImages[i].getWidth() / 2) && (pointerX < xs[i] + normalImages[i].getWidth() / 2) && (pointerY > ys[i] - normalImages[i].getHeight() / 2) && (pointerY < ys[i] + normalImages[i].getHeight() / 2))) {
                selectedLabel = labels[i];
            }
        }
    }

    public final void reset(){
        selectedId = -1;
        // The pointer moves to -10,-10, which is outside any button whose bounds lie in
        // non-negative coordinates.
        pointerX = -10;
        pointerY = -10;
        selectedLabel = "N/A";
    }
}
