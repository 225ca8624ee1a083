/*
 * Static lookup data: three-digit mobile number prefixes paired with a carrier and
 * network-generation label, a list of classical Chinese verse lines, and a version number for the
 * table.
 */
package app.payment2;

public abstract class CarrierTable {

    /**
     * Each row is {prefix, label}; a prefix appears at most once, so a linear scan on the first
     * three digits finds at most one match.
     */
    public static final String[][] carrierTable = {
            {"134", "中国移动2G"}, {"135", "中国移动2G"}, {"136", "中国移动2G"}, {"137", "中国移动2G"}, {"138", "中国移动2G"},
            {"139", "中国移动2G"}, {"150", "中国移动2G"}, {"151", "中国移动2G"}, {"152", "中国移动2G"}, {"157", "中国移动2G"},
            {"158", "中国移动2G"}, {"159", "中国移动2G"}, {"182", "中国移动3G"}, {"187", "中国移动3G"}, {"188", "中国移动3G"},

            {"130", "中国联通2G"}, {"131", "中国联通2G"}, {"132", "中国联通2G"}, {"155", "中国联通2G"}, {"156", "中国联通2G"},
            {"185", "中国联通3G"}, {"186", "中国联通3G"},

            {"133", "中国电信2G"}, {"153", "中国电信2G"}, {"180", "中国电信3G"}, {"189", "中国电信3G"}
    };

    public static final String[] poemLines = {"窗前明月光", "春眠不觉晓", "锄禾日当午", "明月几时有", "一片冰心在玉壶", "朝辞白帝彩云间",
            "柳暗花明又一村", "烟笼寒水月笼沙", "关关雎鸠", "离离原上草"};


    /**
     * Public and not final, so the value can be changed at run time.
     */
    public static int tableVersion = 2;
}
