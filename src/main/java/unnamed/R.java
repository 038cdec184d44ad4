package unnamed;

/** The face check screen's resources. */
public final class R {
    public static final class layout {
        public static final int rp_face_biometrics_dialog = com.mivano.databox.R.layout.rp_face_biometrics_dialog;
    }

    public static final class id {
        public static final int ll_parent_container = com.mivano.databox.R.id.ll_parent_container;
        public static final int iv_close = com.mivano.databox.R.id.iv_close;
    }

    private R() {
    }
}
