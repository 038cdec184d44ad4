package com.alibaba.immsdk.tester;

public final class R {
    private R() {
    }

    public static final class raw {
        private raw() {
        }


        public static final int image_aesthetic_score_model = 0x7f100009;

        public static final int tag_classification = 0x7f10000a;
        public static final int crop_suggestion_backbone = 0x7f100001;
        public static final int crop_suggestion_head = 0x7f100002;
        public static final int face_embedding = 0x7f100005;


    }

}
