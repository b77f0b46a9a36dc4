/*
 * Holds mutable static int arrays, each followed in most cases by a run of ints that count
 * positions into it. An int with no initializer is 0, so each run starts at index 0. Runs follow
 * a, E, G, Y and e0, and each ends at that array's last index.
 */
package app.resources;

public abstract class StyleableIds {
    public static int[] a = {2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910};
    /**
     * Starts the run for a: b is 0 and c through C count up to 27, matching a's 28 entries.
     */
    public static int b;
    public static int c = 1;
    public static int d = 2;
    public static int e = 3;
    public static int f = 4;
    public static int g = 5;
    public static int h = 6;
    public static int i = 7;
    public static int j = 8;
    public static int k = 9;
    public static int l = 10;
    public static int m = 11;
    public static int n = 12;
    public static int o = 13;
    public static int p = 14;
    public static int q = 15;
    public static int r = 16;
    public static int s = 17;
    public static int t = 18;
    public static int u = 19;
    public static int v = 20;
    public static int w = 21;
    public static int x = 22;
    public static int y = 23;
    public static int z = 24;
    public static int A = 25;
    public static int B = 26;
    public static int C = 27;
    public static int[] D = {2130968582, 2130968583, 2130969561};
    public static int[] E = {2130969081};
    /**
     * E has a single entry, so F, which is 0, is its only index.
     */
    public static int F;
    public static int[] G = {2130968658, 2130969070, 2130969129, 2130969130, 2130969131, 2130969132, 2130969418, 2130969419, 2130969420, 2130969421, 2130969602, 2130969603, 2130969604, 2130969605, 2130969766};
    public static int H;
    public static int I = 1;
    public static int J = 2;
    public static int K = 3;
    public static int L = 4;
    public static int M = 5;
    public static int N = 6;
    public static int O = 7;
    public static int P = 8;
    public static int Q = 9;
    public static int R = 10;
    public static int S = 11;
    public static int T = 12;
    public static int U = 13;
    public static int V = 14;
    public static int[] W = {2130968784, 2130968962, 2130968964, 2130969408, 2130969482, 2130969584, 2130969585, 2130969586, 2130969744};
    public static int[] X = {2130969507, 2130969508};
    public static int[] Y = {2130968689, 2130968690, 2130968711, 2130969549, 2130969552};
    /**
     * Starts the run for Y: Z is 0 and a0 through d0 reach 4, covering Y's 5 entries.
     */
    public static int Z;
    public static int a0 = 1;
    public static int b0 = 2;
    public static int c0 = 3;
    public static int d0 = 4;
    public static int[] e0 = {2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298};
    /**
     * Starts the run for e0: f0 is 0 and g0 through o0 reach 9, covering e0's 10 entries.
     */
    public static int f0;
    public static int g0 = 1;
    public static int h0 = 2;
    public static int i0 = 3;
    public static int j0 = 4;
    public static int k0 = 5;
    public static int l0 = 6;
    public static int m0 = 7;
    public static int n0 = 8;
    public static int o0 = 9;
}
