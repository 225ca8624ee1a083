package QIANG;

/**
 * 抢抢看的查询接口（同 api.ProductFilterApi）
 */
public class ProductFilterApi extends api.ProductFilterApi {
}
