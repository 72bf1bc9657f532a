// Stand-in for material's shape appearance model before 1.1.0, whose corner sizes were set in place.
package com.google.android.material.shape;

import android.graphics.RectF;

public class ShapeModel extends ShapeAppearanceModel {

    public ShapeModel() {
        setAllCornerSizes(0);
    }

    /**
     * The copy gets new Corner objects, so resizing a copy's corner leaves the original unchanged.
     */
    public ShapeModel(ShapeModel other) {
        topLeftCornerSize = new Corner(other.getTopLeftCornerSize().getCornerSize());
        topRightCornerSize = new Corner(other.getTopRightCornerSize().getCornerSize());
        bottomRightCornerSize = new Corner(other.getBottomRightCornerSize().getCornerSize());
        bottomLeftCornerSize = new Corner(other.getBottomLeftCornerSize().getCornerSize());
    }

    public void setAllCornerSizes(float size) {
        topLeftCornerSize = new Corner(size);
        topRightCornerSize = new Corner(size);
        bottomRightCornerSize = new Corner(size);
        bottomLeftCornerSize = new Corner(size);
    }

    @Override
    public Corner getTopLeftCornerSize() {
        return (Corner) topLeftCornerSize;
    }

    @Override
    public Corner getTopRightCornerSize() {
        return (Corner) topRightCornerSize;
    }

    @Override
    public Corner getBottomRightCornerSize() {
        return (Corner) bottomRightCornerSize;
    }

    @Override
    public Corner getBottomLeftCornerSize() {
        return (Corner) bottomLeftCornerSize;
    }

    /**
     * An absolute corner size that can be changed.
     */
    public static final class Corner implements CornerSize {
        public float size;

        public Corner(float size) {
            this.size = size;
        }

        @Override
        public float getCornerSize(RectF bounds) {
            return size;
        }

        public float getCornerSize() {
            return size;
        }

        /**
         * Unlike material's AbsoluteCornerSize, whose size is final, this changes the size in
         * place for every model holding this Corner.
         */
        public void setCornerSize(float size) {
            this.size = size;
        }
    }
}
