package callback;

/**
 * 舱位选择回调：cabin 为选中的舱位代码（"F" 头等舱、"C" 公务舱、"Y" 经济舱）
 */
public interface CabinSelectCallback {
    void onCabinSelected(String cabin);
}
