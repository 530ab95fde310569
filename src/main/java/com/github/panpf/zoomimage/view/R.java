package com.github.panpf.zoomimage.view;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }
        public static final int animateScale = 2130968635;
        public static final int tileAnimation = 2130970023;
        public static final int readMode = 2130969722;
        public static final int threeStepScale = 2130969997;
        public static final int rubberBandScale = 2130969750;
        public static final int alignment = 2130968626;
        public static final int contentScale = 2130968955;
        public static final int disabledScrollBar = 2130969050;
        public static final int scrollBarColor = 2130969756;
        public static final int scrollBarMargin = 2130969757;
        public static final int scrollBarSize = 2130969758;
        public static final int disabledBackgroundTiles = 2130969049;
        public static final int showTileBounds = 2130969805;
        public static final int limitOffsetWithinBaseVisibleRect = 2130969436;
        public static final int pausedContinuousTransformTypes = 2130969678;
    }
    public static final class id {
        private id() {
        }
        public static final int bottomEnd = 2131296373;
        public static final int bottomCenter = 2131296372;
        public static final int fillBounds = 2131296653;
        public static final int topStart = 2131297765;
        public static final int crop = 2131296508;
        public static final int bottomStart = 2131296374;
        public static final int vertical = 2131298064;
        public static final int centerStart = 2131296461;
        public static final int horizontal = 2131296718;
        public static final int fit = 2131296659;
        public static final int none = 2131297052;
        public static final int centerEnd = 2131296459;
        public static final int fillWidth = 2131296655;
        public static final int center = 2131296457;
        public static final int topCenter = 2131297762;
        public static final int both = 2131296370;
        public static final int fillHeight = 2131296654;
        public static final int inside = 2131296853;
        public static final int topEnd = 2131297763;
    }
    public static final class styleable {
        private styleable() {
        }
        public static final int[] ZoomImageView;
        public static final int ZoomImageView_animateScale;
        public static final int ZoomImageView_tileAnimation;
        public static final int ZoomImageView_readMode;
        public static final int ZoomImageView_threeStepScale;
        public static final int ZoomImageView_rubberBandScale;
        public static final int ZoomImageView_alignment;
        public static final int ZoomImageView_contentScale;
        public static final int ZoomImageView_disabledScrollBar;
        public static final int ZoomImageView_scrollBarColor;
        public static final int ZoomImageView_scrollBarMargin;
        public static final int ZoomImageView_scrollBarSize;
        public static final int ZoomImageView_disabledBackgroundTiles;
        public static final int ZoomImageView_showTileBounds;
        public static final int ZoomImageView_limitOffsetWithinBaseVisibleRect;
        public static final int ZoomImageView_pausedContinuousTransformTypes;

        static {
            ZoomImageView = new int[] {
                2130968626, 2130968635, 2130968955, 2130969049, 2130969050, 2130969436, 2130969678, 2130969722, 2130969750, 2130969756, 2130969757, 2130969758, 2130969805, 2130969997, 2130970023
            };
            ZoomImageView_animateScale = 1;
            ZoomImageView_tileAnimation = 14;
            ZoomImageView_readMode = 7;
            ZoomImageView_threeStepScale = 13;
            ZoomImageView_rubberBandScale = 8;
            ZoomImageView_alignment = 0;
            ZoomImageView_contentScale = 2;
            ZoomImageView_disabledScrollBar = 4;
            ZoomImageView_scrollBarColor = 9;
            ZoomImageView_scrollBarMargin = 10;
            ZoomImageView_scrollBarSize = 11;
            ZoomImageView_disabledBackgroundTiles = 3;
            ZoomImageView_showTileBounds = 12;
            ZoomImageView_limitOffsetWithinBaseVisibleRect = 5;
            ZoomImageView_pausedContinuousTransformTypes = 6;
        }
    }
}
