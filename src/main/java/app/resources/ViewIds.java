package app.resources;

/**
 * Every field holds an Android resource id that must match the id the resource build assigns to
 * the same name. A changed value makes setContentView and similar lookups load a different
 * resource or throw Resources.NotFoundException. The fields are public and not final, so any class
 * can reassign them at run time. The shown code only reads them.
 */
public abstract class ViewIds {
    /**
     * Values rise in declaration order but are not contiguous. Keep each value tied to its own
     * name rather than renumbering a run.
     */
    public static int a = 2131558428;
    public static int b = 2131558429;
    public static int c = 2131558430;
    public static int d = 2131558431;
    public static int e = 2131558432;
    public static int f = 2131558433;
    public static int g = 2131558434;
    public static int h = 2131558435;
    public static int i = 2131558437;
    public static int j = 2131558438;
    public static int k = 2131558439;
    public static int l = 2131558441;
    public static int m = 2131558442;
    public static int n = 2131558443;
    public static int o = 2131558444;
    public static int p = 2131558445;
    public static int q = 2131558446;
    public static int r = 2131558448;
    public static int s = 2131558452;
    public static int t = 2131558585;
    public static int u = 2131558593;
    public static int v = 2131558605;
    public static int w = 2131558606;
    public static int x = 2131558623;
    public static int y = 2131558624;
    public static int z = 2131558625;
    public static int A = 2131558627;
    public static int B = 2131558628;
    public static int C = 2131558631;
    public static int D = 2131558632;
    public static int E = 2131558634;
    public static int F = 2131558635;
    public static int G = 2131558636;
    public static int H = 2131558637;
    public static int I = 2131558638;
    public static int J = 2131558639;
    public static int K = 2131558640;
    public static int L = 2131558641;
    public static int M = 2131558642;
    public static int N = 2131558643;
    public static int O = 2131558646;
    public static int P = 2131558648;
    public static int Q = 2131558649;
    public static int R = 2131558651;
    public static int S = 2131558652;
    public static int T = 2131558653;
    public static int U = 2131558654;
    public static int V = 2131558655;
    public static int W = 2131558658;
    public static int X = 2131558659;
    public static int Y = 2131558666;
    /**
     * ApiClient passes this to Dialog.setContentView for its retry dialog. That layout must
     * contain views with the ids WidgetIds.action_ok, WidgetIds.dialog_header_tv and
     * WidgetIds.dialog_description_tv, or the dialog setup fails.
     */
    public static int double_action_dialog_layout = 2131558728;
    public static int a0 = 2131558745;
    public static int b0 = 2131558747;
    public static int c0 = 2131558748;
    public static int d0 = 2131558749;
    public static int e0 = 2131558750;
    public static int f0 = 2131558751;
    public static int g0 = 2131558752;
    public static int h0 = 2131558753;
    public static int i0 = 2131558754;
    public static int j0 = 2131558755;
    public static int k0 = 2131558756;
    public static int l0 = 2131558757;
    public static int m0 = 2131558758;
    public static int n0 = 2131558759;
    public static int o0 = 2131558760;
    public static int p0 = 2131558761;
    public static int q0 = 2131558762;
    public static int r0 = 2131558763;
    public static int s0 = 2131558764;
    public static int t0 = 2131558765;
    public static int u0 = 2131558766;
    public static int v0 = 2131558770;
    public static int w0 = 2131558786;
    public static int x0 = 2131558787;
    public static int y0 = 2131558788;
    public static int z0 = 2131558789;
    public static int A0 = 2131558790;
    public static int B0 = 2131558792;
    public static int C0 = 2131558795;
    public static int D0 = 2131558796;
    public static int E0 = 2131558797;
    public static int F0 = 2131558798;
    public static int G0 = 2131558799;
    public static int H0 = 2131558800;
    public static int I0 = 2131558802;
    public static int J0 = 2131558803;
    public static int K0 = 2131558804;
    public static int L0 = 2131558805;
    public static int M0 = 2131558806;
    public static int N0 = 2131558807;
    public static int O0 = 2131558808;
    public static int P0 = 2131558809;
    public static int Q0 = 2131558810;
    public static int R0 = 2131558811;
    public static int S0 = 2131558812;
    public static int T0 = 2131558814;
    public static int U0 = 2131558815;
    public static int V0 = 2131558827;
    public static int W0 = 2131558828;
    public static int X0 = 2131558829;
    public static int Y0 = 2131558830;
    public static int Z0 = 2131558831;
    public static int a1 = 2131558832;
    public static int b1 = 2131558833;
    public static int c1 = 2131558834;
    public static int d1 = 2131558835;
    public static int e1 = 2131558836;
    public static int f1 = 2131558837;
    public static int g1 = 2131558838;
    public static int h1 = 2131558839;
    public static int i1 = 2131558840;
    public static int j1 = 2131558841;
    public static int k1 = 2131558842;
    public static int l1 = 2131558843;
    public static int m1 = 2131558844;
    public static int n1 = 2131558845;
    public static int o1 = 2131558847;
    public static int p1 = 2131558848;
    public static int q1 = 2131558849;
    public static int r1 = 2131558850;
    public static int s1 = 2131558851;
    public static int t1 = 2131558852;
    public static int u1 = 2131558853;
    public static int v1 = 2131558854;
    public static int w1 = 2131558855;
    public static int x1 = 2131558859;
    public static int y1 = 2131558860;
    public static int z1 = 2131558876;
    public static int A1 = 2131558878;
    public static int B1 = 2131558879;
    public static int C1 = 2131558882;
    public static int D1 = 2131558883;
    public static int E1 = 2131558886;
    public static int F1 = 2131558887;
    public static int G1 = 2131558888;
}
