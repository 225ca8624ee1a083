package widget;

/**
 * Per-screen price state holder of the group product detail page; the page creates one in
 * onCreate and calls no members on it yet.
 */
public class PriceController {
}
