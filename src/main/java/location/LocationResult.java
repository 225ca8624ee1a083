package location;

/**
 * 首页定位结果的占位持有者（首页只声明了这个字段，没有读写任何成员）
 */
public class LocationResult {
}
