package grid

/**
 * How RGSpanSizeGridLayout sizes a cell. ScaledSpacing: spanSize is the smallest cell extent in
 * pixels across the scroll direction (it sets the span count) and factor is width over height.
 * FixedSpacing: every cell is width by height pixels, capped by the layout's bounds.
 */
sealed class GridSpacing {
    open class ScaledSpacing(@JvmField val factor: Float, @JvmField val spanSize: Int) : GridSpacing()

    open class FixedSpacing(@JvmField val width: Int, @JvmField val height: Int) : GridSpacing()

    /** ScaledSpacing under the name some grids build it by. */
    class Scaled(factor: Float, spanSize: Int) : ScaledSpacing(factor, spanSize)

    /** FixedSpacing under the name some grids build it by. */
    class Fixed(width: Int, height: Int) : FixedSpacing(width, height)
}
