package androidx.test.ext.junit.ktx;

public final class R {
    /**
     * <p>Private constructor to prevent users from creating instances
     * of this class, which is intended to be used as a set of constants only</p>
     */
    private R() {
    }
    public static final class id {
        private id() {
        }

        public static final int view_tree_lifecycle_owner = 2131297110;
    }
    public static final class style {
        private style() {
        }

        public static final int WhiteBackgroundDialogTheme = 2132017939;
        public static final int WhiteBackgroundTheme = 2132017940;
    }
}
