package app.resources;

/**
 * Static but not final, so reads are not inlined as constants. Any code can reassign these, and
 * every read sees the current value.
 */
public abstract class AttrIds {
  public static int attrId1 = 2130771980;
  public static int attrId2 = 2130771982;
  public static int attrId3 = 2130771983;
  public static int attrId4 = 2130771984;
  public static int attrId5 = 2130771985;
  public static int attrId6 = 2130771986;
  public static int attrId7 = 2130771990;
  public static int attrId8 = 2130771997;
  public static int attrId9 = 2130772009;
  public static int attrId10 = 2130772010;
  public static int attrId11 = 2130772011;
  public static int attrId12 = 2130772012;
  public static int attrId13 = 2130772013;
  public static int attrId14 = 2130772015;
  public static int attrId15 = 2130772019;
  public static int attrId16 = 2130772021;
  public static int attrId17 = 2130772022;
  public static int attrId18 = 2130772023;
  public static int attrId19 = 2130772025;
  public static int attrId20 = 2130772026;
  public static int attrId21 = 2130772028;
  public static int attrId22 = 2130772029;
  public static int attrId23 = 2130772032;
  public static int attrId24 = 2130772033;
  public static int attrId25 = 2130772035;
}
