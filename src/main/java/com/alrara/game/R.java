package com.alrara.game;

public final class R {

    public static final class anim 
    {
        private anim() {
        }
    }

    public static final class animator 
    {
        private animator() {
        }
    }

    public static final class array 
    {
        private array() {
        }
    }

    public static final class attr 
    {
        private attr() {
        }
    }

    public static final class bool 
    {
        private bool() {
        }
    }

    public static final class color 
    {
        private color() {
        }
    }

    public static final class dimen 
    {
        private dimen() {
        }
    }

    public static final class drawable 
    {
        private drawable() {
        }
    }

    public static final class id 
    {
        private id() {
        }
    }

    public static final class integer 
    {
        private integer() {
        }
    }

    public static final class interpolator 
    {
        private interpolator() {
        }
    }

    public static final class layout 
    {
        private layout() {
        }
    }

    public static final class mipmap 
    {
        private mipmap() {
        }
    }

    public static final class raw 
    {
        private raw() {
        }
    }

    public static final class string 
    {
        private string() {
        }
    }

    public static final class style 
    {
        private style() {
        }
    }

    // Attribute sets without a recovered resource name are named after their first attribute id and their length.
    public static final class styleable 
    {
        public static final int[] ActionBarLayout;
        public static final int[] AlertDialog;
        public static final int[] AnimatedStateListDrawableCompat;
        public static final int[] AnimatedStateListDrawableItem;
        public static final int[] AnimatedStateListDrawableTransition;
        public static final int[] AppCompatImageView;
        public static final int[] AppCompatSeekBar;
        public static final int[] AppCompatTextHelper;
        public static final int[] AppCompatTextView;
        public static final int[] AppInviteButton;
        public static final int[] AttributionSnippetProface;
        public static final int[] ButtonBarLayout;
        public static final int[] ChooseBankBannerStyle;
        public static final int[] ColorStateListItem;
        public static final int[] CompoundButton;
        public static final int[] CourtainCoinBornAnimationInfo;
        public static final int[] CustomAttribute;
        public static final int[] CustomPositionStyleSet;
        public static final int[] CustomTextStyleSet;
        public static final int[] CustomWrapViewGroupStyle;
        public static final int[] DialogPreference;
        public static final int[] DialogPreference_RealReward;
        public static final int[] DialogTitle;
        public static final int[] EditTextPreference;
        public static final int[] SearchView;
        public static final int[] Spinner;
        public static final int[] StateListDrawable;
        public static final int[] StateListDrawableItem;
        public static final int[] SwitchCompat;
        public static final int[] TextInputLayout;
        public static final int[] Toolbar;
        public static final int[] ViewStubCompat;
        public static final int[] Attrs_0101013f_13;
        public static final int[] Attrs_01010034_34;
        public static final int[] Attrs_7f040080_6;
        public static final int[] Attrs_7f040056_9;
        public static final int[] Attrs_7f040054_5;
        public static final int[] Attrs_7f0400a6_16;
        public static final int[] Attrs_7f0401f1_2;
        public static final int[] Attrs_010101a5_3;
        public static final int[] Attrs_01010107_3;
        public static final int[] Attrs_010100c4_60;
        public static final int[] Attrs_7f0400ba_2;
        public static final int[] Attrs_010100c4_72;
        public static final int[] Attrs_7f040146_2;
        public static final int[] Attrs_010100b3_7;
        public static final int[] Attrs_7f0400cb_2;
        public static final int[] Attrs_7f0402b8_6;
        public static final int[] Attrs_7f04005f_2;
        public static final int[] Attrs_7f04003e_8;
        public static final int[] Attrs_7f0400d3_3;
        public static final int[] Attrs_7f040049_13;
        public static final int[] Attrs_7f04004e_1;
        public static final int[] Attrs_7f040141_2;
        public static final int[] Attrs_7f040104_6;
        public static final int[] Attrs_01010532_10;
        public static final int[] Attrs_01010109_3;
        public static final int[] Attrs_7f040110_2;
        public static final int[] Attrs_7f04010e_1;
        public static final int[] Attrs_0101019d_12;
        public static final int[] Attrs_010101a5_2;
        public static final int[] Attrs_7f040112_7;
        public static final int[] Attrs_010100c4_1;
        public static final int[] Attrs_010100af_9;
        public static final int[] Attrs_010100b3_4;
        public static final int[] Attrs_010102ac_2;
        public static final int[] Attrs_7f040097_3;
        public static final int[] Attrs_7f040135_5;
        public static final int[] Attrs_7f04023b_16;
        public static final int[] Attrs_01010119_6;
        public static final int[] Attrs_010101b7_16;
        public static final int[] Attrs_7f0402d3_2;
        public static final int[] Attrs_7f04005f_32;
        public static final int[] Attrs_0101000e_6;
        public static final int[] Attrs_01010002_23;
        public static final int[] Attrs_010100ae_9;
        public static final int[] Attrs_7f040039_7;
        public static final int[] Attrs_010100d4_12;
        public static final int[] Attrs_01010176_3;
        public static final int[] Attrs_7f0402cc_1;
        public static final int[] Attrs_7f04011a_2;
        public static final int[] Attrs_7f04027a_2;
        public static final int[] Attrs_010100c4_11;
        public static final int[] Attrs_7f04025e_17;
        public static final int[] Attrs_7f04024d_9;
        public static final int[] Attrs_7f0400d9_9;
        public static final int[] Attrs_7f040136_1;
        public static final int[] Attrs_7f040051_1;
        public static final int[] Attrs_7f040022_19;
        public static final int[] Attrs_7f0402bd_1;
        public static final int[] Attrs_7f040072_3;
        public static final int[] Attrs_7f0402c1_2;
        public static final int[] Attrs_0101011f_3;
        public static final int[] Attrs_01010002_3;
        public static final int[] Attrs_7f0402e1_25;
        public static final int[] Attrs_01010095_13;
        public static final int[] Attrs_01010034_3;
        public static final int[] Attrs_01010000_5;
        public static final int[] Attrs_010100d4_3;
        public static final int[] Attrs_7f04011a_2Copy;
        public static final int[] Attrs_7f04015d_4;
        public static final int[] Attrs_7f0401c8_2;
        public static final int[] Attrs_7f040191_2;
        public static final int[] Attrs_7f04015a_3;
        public static final int[] Attrs_7f040199_3;
        public static final int[] Attrs_7f04018a_7;
        public static final int[] Attrs_7f04017c_3;
        public static final int[] Attrs_7f040161_4;
        public static final int[] Attrs_7f040167_5;
        public static final int[] Attrs_7f04015e_7;
        public static final int[] Attrs_7f040196_2;
        public static final int[] Attrs_7f040188_2;
        public static final int[] Attrs_7f040160_4;
        public static final int[] Attrs_7f040189_4;
        public static final int[] Attrs_7f040166_3;
        public static final int[] Attrs_7f040165_10;
        public static final int[] Attrs_7f04017e_3;
        public static final int[] Attrs_7f0401d0_17;
        public static final int[] Attrs_7f040176_6;
        public static final int[] Attrs_7f040183_8;
        public static final int[] Attrs_7f04015c_8;
        public static final int[] Attrs_7f04019b_26;
        public static final int[] Attrs_7f040178_3;
        public static final int[] Attrs_7f04015f_1;
        public static final int[] Attrs_7f040147_19;
        public static final int[] Attrs_7f040186_1;
        public static final int[] Attrs_7f04016c_6;

        private styleable() {
        }

        static {
            int[] iArr = new int[29];
            iArr[0] = 2130968646;
            iArr[1] = 2130968647;
            iArr[2] = 2130968648;
            iArr[3] = 2130968764;
            iArr[4] = 2130968765;
            iArr[5] = 2130968766;
            iArr[6] = 2130968767;
            iArr[7] = 2130968768;
            iArr[8] = 2130968769;
            iArr[9] = 2130968785;
            iArr[10] = 2130968794;
            iArr[11] = 2130968795;
            iArr[12] = 2130968806;
            iArr[13] = 2130968857;
            iArr[14] = 2130968863;
            iArr[15] = 2130968868;
            iArr[16] = 2130968869;
            iArr[17] = 2130968871;
            iArr[18] = 2130968883;
            iArr[19] = 2130968896;
            iArr[20] = 2130969144;
            iArr[21] = 2130969202;
            iArr[22] = 2130969223;
            iArr[23] = 2130969228;
            iArr[24] = 2130969229;
            iArr[25] = 2130969304;
            iArr[26] = 2130969307;
            iArr[27] = 2130969381;
            iArr[28] = 2130969391;
            ActionBarLayout = iArr;
            int[] iArr2 = new int[1];
            iArr2[0] = 16842931;
            AlertDialog = iArr2;
            int[] iArr3 = new int[1];
            iArr3[0] = 16843071;
            AnimatedStateListDrawableCompat = iArr3;
            AnimatedStateListDrawableItem = new int[0];
            int[] iArr4 = new int[6];
            iArr4[0] = 2130968646;
            iArr4[1] = 2130968647;
            iArr4[2] = 2130968739;
            iArr4[3] = 2130968857;
            iArr4[4] = 2130969307;
            iArr4[5] = 2130969391;
            AnimatedStateListDrawableTransition = iArr4;
            int[] iArr5 = new int[2];
            iArr5[0] = 2130968812;
            iArr5[1] = 2130968884;
            AppCompatImageView = iArr5;
            int[] iArr6 = new int[8];
            iArr6[0] = 16842994;
            iArr6[1] = 2130968688;
            iArr6[2] = 2130968689;
            iArr6[3] = 2130969135;
            iArr6[4] = 2130969136;
            iArr6[5] = 2130969199;
            iArr6[6] = 2130969271;
            iArr6[7] = 2130969278;
            AppCompatSeekBar = iArr6;
            int[] iArr7 = new int[10];
            iArr7[0] = 2130969244;
            iArr7[1] = 2130969245;
            iArr7[2] = 2130969246;
            iArr7[3] = 2130969247;
            iArr7[4] = 2130969248;
            iArr7[5] = 2130969249;
            iArr7[6] = 2130969250;
            iArr7[7] = 2130969251;
            iArr7[8] = 2130969252;
            iArr7[9] = 2130969253;
            AppCompatTextHelper = iArr7;
            int[] iArr8 = new int[6];
            iArr8[0] = 16843036;
            iArr8[1] = 16843156;
            iArr8[2] = 16843157;
            iArr8[3] = 16843158;
            iArr8[4] = 16843532;
            iArr8[5] = 16843533;
            AppCompatTextView = iArr8;
            int[] iArr9 = new int[2];
            iArr9[0] = 16842960;
            iArr9[1] = 16843161;
            AppInviteButton = iArr9;
            int[] iArr10 = new int[4];
            iArr10[0] = 16843161;
            iArr10[1] = 16843849;
            iArr10[2] = 16843850;
            iArr10[3] = 16843851;
            AttributionSnippetProface = iArr10;
            int[] iArr11 = new int[6];
            iArr11[0] = 16842964;
            iArr11[1] = 16843919;
            iArr11[2] = 16844096;
            iArr11[3] = 2130968806;
            iArr11[4] = 2130968813;
            iArr11[5] = 2130969130;
            ButtonBarLayout = iArr11;
            int[] iArr12 = new int[4];
            iArr12[0] = 2130969293;
            iArr12[1] = 2130969294;
            iArr12[2] = 2130969295;
            iArr12[3] = 2130969296;
            ChooseBankBannerStyle = iArr12;
            int[] iArr13 = new int[2];
            iArr13[0] = 2130969128;
            iArr13[1] = 2130969129;
            CompoundButton = iArr13;
            int[] iArr14 = new int[4];
            iArr14[0] = 16843033;
            iArr14[1] = 2130969288;
            iArr14[2] = 2130969379;
            iArr14[3] = 2130969380;
            ColorStateListItem = iArr14;
            int[] iArr15 = new int[4];
            iArr15[0] = 16843074;
            iArr15[1] = 2130969376;
            iArr15[2] = 2130969377;
            iArr15[3] = 2130969378;
            CourtainCoinBornAnimationInfo = iArr15;
            int[] iArr16 = new int[7];
            iArr16[0] = 16842804;
            iArr16[1] = 16843117;
            iArr16[2] = 16843118;
            iArr16[3] = 16843119;
            iArr16[4] = 16843120;
            iArr16[5] = 16843666;
            iArr16[6] = 16843667;
            CustomAttribute = iArr16;
            int[] iArr17 = new int[11];
            iArr17[0] = 16842804;
            iArr17[1] = 2130968641;
            iArr17[2] = 2130968642;
            iArr17[3] = 2130968643;
            iArr17[4] = 2130968644;
            iArr17[5] = 2130968645;
            iArr17[6] = 2130968832;
            iArr17[7] = 2130968835;
            iArr17[8] = 2130969067;
            iArr17[9] = 2130969131;
            iArr17[10] = 2130969339;
            CustomPositionStyleSet = iArr17;
            int[] iArr18 = new int[121];
            iArr18[0] = 16842839;
            iArr18[1] = 16842926;
            iArr18[2] = 2130968576;
            iArr18[3] = 2130968577;
            iArr18[4] = 2130968578;
            iArr18[5] = 2130968579;
            iArr18[6] = 2130968580;
            iArr18[7] = 2130968581;
            iArr18[8] = 2130968582;
            iArr18[9] = 2130968583;
            iArr18[10] = 2130968584;
            iArr18[11] = 2130968585;
            iArr18[12] = 2130968586;
            iArr18[13] = 2130968587;
            iArr18[14] = 2130968588;
            iArr18[15] = 2130968590;
            iArr18[16] = 2130968591;
            iArr18[17] = 2130968592;
            iArr18[18] = 2130968593;
            iArr18[19] = 2130968594;
            iArr18[20] = 2130968595;
            iArr18[21] = 2130968596;
            iArr18[22] = 2130968597;
            iArr18[23] = 2130968598;
            iArr18[24] = 2130968599;
            iArr18[25] = 2130968600;
            iArr18[26] = 2130968601;
            iArr18[27] = 2130968602;
            iArr18[28] = 2130968603;
            iArr18[29] = 2130968604;
            iArr18[30] = 2130968605;
            iArr18[31] = 2130968606;
            iArr18[32] = 2130968609;
            iArr18[33] = 2130968629;
            iArr18[34] = 2130968630;
            iArr18[35] = 2130968631;
            iArr18[36] = 2130968632;
            iArr18[37] = 2130968640;
            iArr18[38] = 2130968665;
            iArr18[39] = 2130968682;
            iArr18[40] = 2130968683;
            iArr18[41] = 2130968684;
            iArr18[42] = 2130968685;
            iArr18[43] = 2130968686;
            iArr18[44] = 2130968691;
            iArr18[45] = 2130968692;
            iArr18[46] = 2130968703;
            iArr18[47] = 2130968708;
            iArr18[48] = 2130968745;
            iArr18[49] = 2130968746;
            iArr18[50] = 2130968747;
            iArr18[51] = 2130968748;
            iArr18[52] = 2130968749;
            iArr18[53] = 2130968750;
            iArr18[54] = 2130968751;
            iArr18[55] = 2130968752;
            iArr18[56] = 2130968753;
            iArr18[57] = 2130968756;
            iArr18[58] = 2130968776;
            iArr18[59] = 2130968789;
            iArr18[60] = 2130968790;
            iArr18[61] = 2130968791;
            iArr18[62] = 2130968796;
            iArr18[63] = 2130968798;
            iArr18[64] = 2130968801;
            iArr18[65] = 2130968802;
            iArr18[66] = 2130968803;
            iArr18[67] = 2130968804;
            iArr18[68] = 2130968805;
            iArr18[69] = 2130968868;
            iArr18[70] = 2130968882;
            iArr18[71] = 2130969133;
            iArr18[72] = 2130969134;
            iArr18[73] = 2130969137;
            iArr18[74] = 2130969138;
            iArr18[75] = 2130969139;
            iArr18[76] = 2130969140;
            iArr18[77] = 2130969141;
            iArr18[78] = 2130969142;
            iArr18[79] = 2130969143;
            iArr18[80] = 2130969214;
            iArr18[81] = 2130969215;
            iArr18[82] = 2130969216;
            iArr18[83] = 2130969222;
            iArr18[84] = 2130969224;
            iArr18[85] = 2130969235;
            iArr18[86] = 2130969236;
            iArr18[87] = 2130969237;
            iArr18[88] = 2130969238;
            iArr18[89] = 2130969260;
            iArr18[90] = 2130969261;
            iArr18[91] = 2130969262;
            iArr18[92] = 2130969263;
            iArr18[93] = 2130969285;
            iArr18[94] = 2130969286;
            iArr18[95] = 2130969311;
            iArr18[96] = 2130969350;
            iArr18[97] = 2130969351;
            iArr18[98] = 2130969352;
            iArr18[99] = 2130969353;
            iArr18[100] = 2130969355;
            iArr18[101] = 2130969356;
            iArr18[102] = 2130969357;
            iArr18[103] = 2130969358;
            iArr18[104] = 2130969362;
            iArr18[105] = 2130969363;
            iArr18[106] = 2130969393;
            iArr18[107] = 2130969394;
            iArr18[108] = 2130969395;
            iArr18[109] = 2130969396;
            iArr18[110] = 2130969404;
            iArr18[111] = 2130969407;
            iArr18[112] = 2130969408;
            iArr18[113] = 2130969409;
            iArr18[114] = 2130969410;
            iArr18[115] = 2130969411;
            iArr18[116] = 2130969412;
            iArr18[117] = 2130969413;
            iArr18[118] = 2130969414;
            iArr18[119] = 2130969415;
            iArr18[120] = 2130969416;
            CustomTextStyleSet = iArr18;
            int[] iArr19 = new int[5];
            iArr19[0] = 2130969172;
            iArr19[1] = 2130969173;
            iArr19[2] = 2130969174;
            iArr19[3] = 2130969175;
            iArr19[4] = 2130969176;
            CustomWrapViewGroupStyle = iArr19;
            int[] iArr20 = new int[6];
            iArr20[0] = 2130968649;
            iArr20[1] = 2130968821;
            iArr20[2] = 2130968822;
            iArr20[3] = 2130968823;
            iArr20[4] = 2130968824;
            iArr20[5] = 2130968864;
            DialogPreference = iArr20;
            int[] iArr21 = new int[10];
            iArr21[0] = 2130968806;
            iArr21[1] = 2130968890;
            iArr21[2] = 2130968892;
            iArr21[3] = 2130968894;
            iArr21[4] = 2130968895;
            iArr21[5] = 2130968899;
            iArr21[6] = 2130968900;
            iArr21[7] = 2130968901;
            iArr21[8] = 2130969066;
            iArr21[9] = 2130969171;
            DialogTitle = iArr21;
            int[] iArr22 = new int[4];
            iArr22[0] = 2130968655;
            iArr22[1] = 2130968656;
            iArr22[2] = 2130968658;
            iArr22[3] = 2130968659;
            DialogPreference_RealReward = iArr22;
            int[] iArr23 = new int[1];
            iArr23[0] = 2130968634;
            EditTextPreference = iArr23;
            Attrs_0101013f_13 = new int[]{16843071, 16843072, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774};
            Attrs_01010034_34 = new int[]{16842804, 16842923, 16843039, 16843087, 16843237, 2130968705, 2130968706, 2130968707, 2130968709, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968723, 2130968724, 2130968725, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968862, 2130968872, 2130968876, 2130969240, 2130969269, 2130969364, 2130969368};
            Attrs_7f040080_6 = new int[]{2130968704, 2130968719, 2130968720, 2130968721, 2130969279, 2130969280};
            Attrs_7f040056_9 = new int[]{2130968662, 2130968663, 2130968664, 2130968728, 2130968729, 2130968730, 2130968731, 2130968758, 2130968759};
            Attrs_7f040054_5 = new int[]{2130968660, 2130968666, 2130968667, 2130969369, 2130969370};
            Attrs_7f0400a6_16 = new int[]{2130968742, 2130968743, 2130968775, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130969255, 2130969257, 2130969298, 2130969381, 2130969382, 2130969392};
            Attrs_7f0401f1_2 = new int[]{2130969073, 2130969074};
            Attrs_010101a5_3 = new int[]{16843173, 16843551, 2130968635};
            Attrs_01010107_3 = new int[]{16843015, 2130968693, 2130968694};
            Attrs_010100c4_60 = new int[]{16842948, 16843039, 16843040, 16843071, 16843072, 2130968652, 2130968653, 2130968702, 2130968760, 2130968761, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969127};
            Attrs_7f0400ba_2 = new int[]{2130968762, 2130968807};
            Attrs_010100c4_72 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124};
            Attrs_7f040146_2 = new int[]{2130968902, 2130969297};
            Attrs_010100b3_7 = new int[]{16842931, 2130969070, 2130969071, 2130969072, 2130969116, 2130969125, 2130969126};
            Attrs_7f0400cb_2 = new int[]{2130968779, 2130968784};
            Attrs_7f0402b8_6 = new int[]{2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969381};
            Attrs_7f04005f_2 = new int[]{2130968671, 2130968672};
            Attrs_7f04003e_8 = new int[]{2130968638, 2130968639, 2130968651, 2130968744, 2130968799, 2130968847, 2130969284, 2130969372};
            Attrs_7f0400d3_3 = new int[]{2130968787, 2130968788, 2130969290};
            Attrs_7f040049_13 = new int[]{2130968649, 2130968650, 2130968661, 2130968806, 2130968825, 2130968826, 2130968862, 2130968870, 2130969168, 2130969226, 2130969240, 2130969269, 2130969403};
            Attrs_7f04004e_1 = new int[]{2130968654};
            Attrs_7f040141_2 = new int[]{2130968897, 2130969132};
            Attrs_7f040104_6 = new int[]{2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841};
            Attrs_01010532_10 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968834, 2130968842, 2130968843, 2130968844, 2130969402};
            Attrs_01010109_3 = new int[]{16843017, 16843264, 2130968845};
            Attrs_7f040110_2 = new int[]{2130968848, 2130968889};
            Attrs_7f04010e_1 = new int[]{2130968846};
            Attrs_0101019d_12 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            Attrs_010101a5_2 = new int[]{16843173, 16844052};
            Attrs_7f040112_7 = new int[]{2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130969265, 2130969266};
            Attrs_010100c4_1 = new int[]{16842948};
            Attrs_010100af_9 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968795, 2130968797, 2130969170, 2130969268};
            Attrs_010100b3_4 = new int[]{16842931, 16842996, 16842997, 16843137};
            Attrs_010102ac_2 = new int[]{16843436, 16843437};
            Attrs_7f040097_3 = new int[]{2130968727, 2130968880, 2130968881};
            Attrs_7f040135_5 = new int[]{2130968885, 2130969146, 2130969205, 2130969206, 2130969264};
            Attrs_7f04023b_16 = new int[]{2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162};
            Attrs_01010119_6 = new int[]{16843033, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181};
            Attrs_010101b7_16 = new int[]{16843191, 16843192, 16843193, 16843194, 2130968649, 2130968650, 2130968778, 2130968871, 2130968873, 2130968874, 2130968875, 2130968877, 2130968878, 2130969240, 2130969299, 2130969300};
            Attrs_7f0402d3_2 = new int[]{2130969299, 2130969300};
            Attrs_7f04005f_32 = new int[]{2130968671, 2130968672, 2130968712, 2130968722, 2130968726, 2130968745, 2130968746, 2130968752, 2130968753, 2130968755, 2130968805, 2130968833, 2130969163, 2130969164, 2130969203, 2130969256, 2130969281, 2130969335, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969354, 2130969359, 2130969360, 2130969365};
            Attrs_0101000e_6 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
            Attrs_01010002_23 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968607, 2130968608, 2130968636, 2130968763, 2130968877, 2130968878, 2130969204, 2130969267, 2130969397};
            Attrs_010100ae_9 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969225, 2130969302};
            Attrs_7f040039_7 = new int[]{2130968633, 2130968637, 2130968670, 2130968762, 2130968792, 2130968855, 2130969398};
            Attrs_010100d4_12 = new int[]{16842964, 16842973, 16843039, 2130968806, 2130968856, 2130968890, 2130968891, 2130968893, 2130968895, 2130968898, 2130968901, 2130969171};
            Attrs_01010176_3 = new int[]{16843126, 16843465, 2130969209};
            Attrs_7f0402cc_1 = new int[]{2130969292};
            Attrs_7f04011a_2 = new int[]{2130968858, 2130969406};
            Attrs_7f04027a_2 = new int[]{2130969210, 2130969213};
            Attrs_010100c4_11 = new int[]{16842948, 16842993, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130969069, 2130969239, 2130969283, 2130969289};
            Attrs_7f04025e_17 = new int[]{2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198};
            Attrs_7f04024d_9 = new int[]{2130969165, 2130969241, 2130969242, 2130969243, 2130969291, 2130969301, 2130969361, 2130969366, 2130969367};
            Attrs_7f0400d9_9 = new int[]{2130968793, 2130968887, 2130969169, 2130969207, 2130969208, 2130969227, 2130969230, 2130969231, 2130969232};
            Attrs_7f040136_1 = new int[]{2130968886};
            Attrs_7f040051_1 = new int[]{2130968657};
            SearchView = new int[]{16842970, 16843039, 16843296, 16843364, 2130968732, 2130968757, 2130968786, 2130968849, 2130968879, 2130969068, 2130969233, 2130969234, 2130969258, 2130969259, 2130969303, 2130969308, 2130969405};
            Attrs_7f040022_19 = new int[]{2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968626, 2130968627, 2130968628};
            Attrs_7f0402bd_1 = new int[]{2130969277};
            Attrs_7f040072_3 = new int[]{2130968690, 2130968754, 2130969254};
            Attrs_7f0402c1_2 = new int[]{2130969281, 2130969282};
            Attrs_0101011f_3 = new int[]{16843039, 2130968806, 2130969166};
            Spinner = new int[]{16842930, 16843126, 16843131, 16843362, 2130969223};
            StateListDrawable = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            StateListDrawableItem = new int[]{16843161};
            SwitchCompat = new int[]{16843044, 16843045, 16843074, 2130969270, 2130969287, 2130969309, 2130969310, 2130969312, 2130969373, 2130969374, 2130969375, 2130969399, 2130969400, 2130969401};
            Attrs_01010002_3 = new int[]{16842754, 16842994, 16843087};
            Attrs_7f0402e1_25 = new int[]{2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969336, 2130969337, 2130969338};
            Attrs_01010095_13 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 2130968835, 2130969339};
            TextInputLayout = new int[]{16842906, 16843088, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968780, 2130968781, 2130968782, 2130968783, 2130968810, 2130968811, 2130968859, 2130968860, 2130968861, 2130968865, 2130968866, 2130968867, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221};
            Attrs_01010034_3 = new int[]{16842804, 2130968808, 2130968809};
            Toolbar = new int[]{16842927, 16843072, 2130968687, 2130968740, 2130968741, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130969144, 2130969145, 2130969167, 2130969200, 2130969201, 2130969223, 2130969304, 2130969305, 2130969306, 2130969381, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390};
            Attrs_01010000_5 = new int[]{16842752, 16842970, 2130969211, 2130969212, 2130969371};
            Attrs_010100d4_3 = new int[]{16842964, 2130968649, 2130968650};
            ViewStubCompat = new int[]{16842960, 16842994, 16842995};
            Attrs_7f04011a_2Copy = new int[]{2130968858, 2130969406};
            Attrs_7f04015d_4 = new int[]{2130968925, 2130968955, 2130968967, 2130969061};
            Attrs_7f0401c8_2 = new int[]{2130969032, 2130969033};
            Attrs_7f040191_2 = new int[]{2130968977, 2130968978};
            Attrs_7f04015a_3 = new int[]{2130968922, 2130968923, 2130968936};
            Attrs_7f040199_3 = new int[]{2130968985, 2130969022, 2130969065};
            Attrs_7f04018a_7 = new int[]{2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976};
            Attrs_7f04017c_3 = new int[]{2130968956, 2130968957, 2130968961};
            Attrs_7f040161_4 = new int[]{2130968929, 2130968930, 2130968931, 2130968932};
            Attrs_7f040167_5 = new int[]{2130968935, 2130968937, 2130968938, 2130968939, 2130968981};
            Attrs_7f04015e_7 = new int[]{2130968926, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968986};
            Attrs_7f040196_2 = new int[]{2130968982, 2130969064};
            Attrs_7f040188_2 = new int[]{2130968968, 2130969034};
            Attrs_7f040160_4 = new int[]{2130968928, 2130968979, 2130969017, 2130969059};
            Attrs_7f040189_4 = new int[]{2130968969, 2130969023, 2130969035, 2130969036};
            Attrs_7f040166_3 = new int[]{2130968934, 2130969013, 2130969014};
            Attrs_7f040165_10 = new int[]{2130968933, 2130968960, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969060};
            Attrs_7f04017e_3 = new int[]{2130968958, 2130968959, 2130969063};
            Attrs_7f0401d0_17 = new int[]{2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969056, 2130969057};
            Attrs_7f040176_6 = new int[]{2130968950, 2130968951, 2130968953, 2130968954, 2130969018, 2130969019};
            Attrs_7f040183_8 = new int[]{2130968963, 2130968964, 2130968965, 2130968983, 2130968984, 2130969020, 2130969021, 2130969024};
            Attrs_7f04015c_8 = new int[]{2130968924, 2130968980, 2130969037, 2130969038, 2130969039, 2130969055, 2130969058, 2130969062};
            Attrs_7f04019b_26 = new int[]{2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012};
            Attrs_7f040178_3 = new int[]{2130968952, 2130969015, 2130969016};
            Attrs_7f04015f_1 = new int[]{2130968927};
            Attrs_7f040147_19 = new int[]{2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921};
            Attrs_7f040186_1 = new int[]{2130968966};
            Attrs_7f04016c_6 = new int[]{2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968962};
        }
    }

    public static final class xml 
    {
        private xml() {
        }
    }
}
