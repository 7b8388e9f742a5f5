package com.callalio.glutenfreerecipes;

public final class R {
    public static final class array {
        public static final int categoryTitleList=0x7f040000;
        public static final int itemCategoryList=0x7f040002;
        public static final int itemDataList=0x7f040003;
        public static final int itemTitleList=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_menu_search=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int splash=0x7f020002;
    }
    public static final class id {
        public static final int ScrollView01=0x7f070006;
        public static final int add_favorite=0x7f07000a;
        public static final int cmdSearch=0x7f070003;
        public static final int lblKeyword=0x7f070002;
        public static final int lstList=0x7f070004;
        public static final int lstTitle=0x7f070000;
        public static final int search=0x7f070008;
        public static final int share=0x7f070009;
        public static final int txtKeyword=0x7f070001;
        public static final int txtLabel=0x7f070005;
        public static final int txtShowData=0x7f070007;
        public static final int view_favorites=0x7f07000b;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int search=0x7f030001;
        public static final int showdata=0x7f030002;
        public static final int splash=0x7f030003;
    }
    public static final class menu {
        public static final int datamenu=0x7f060000;
    }
    public static final class string {
        public static final int add_favorite=0x7f050001;
        public static final int app_name=0x7f050004;
        public static final int keyword=0x7f050005;
        public static final int search=0x7f050003;
        public static final int share=0x7f050002;
        public static final int share_subject=0x7f050006;
        public static final int view_favorites=0x7f050000;
    }
}
