/*
 * Lends outer's draw context the density, layout direction, canvas, size and layer of another
 * scope while block runs, then puts back the old values. Both lateinit fields must be set before
 * invoke, or it throws.
 */
package androidx.compose.ui.graphics.drawscope

/**
 * Runs [block] on [outer] while [outer]'s draw context temporarily uses the density,
 * layout direction, canvas, size and layer of the scope passed in, then restores them.
 */
internal class ActualRecordBlock : (DrawScope) -> Unit {
    lateinit var outer: DrawScope
    lateinit var block: DrawScope.() -> Unit

    override fun invoke(drawScope: DrawScope) {
        with(outer) {
            val density = drawScope.drawContext.density
            val layoutDirection = drawScope.drawContext.layoutDirection
            val canvas = drawScope.drawContext.canvas
            val size = drawScope.drawContext.size
            val layer = drawScope.drawContext.graphicsLayer

            // Reads block into a local once, so the call below uses the value set at this point.
            val block = block
            val prevDensity = drawContext.density
            val prevLayoutDirection = drawContext.layoutDirection
            val prevCanvas = drawContext.canvas
            val prevSize = drawContext.size
            val prevLayer = drawContext.graphicsLayer

            with(drawContext) {
                this.density = density
                this.layoutDirection = layoutDirection
                this.canvas = canvas
                this.size = size
                this.graphicsLayer = layer
            }
            // Saves the borrowed canvas state so any transforms or clips that block applies are
            // undone by restore.
            canvas.save()
            try {
                block()
            } finally {
                // Runs in finally so the canvas and context are restored even when block throws.
                canvas.restore()
                with(drawContext) {
                    this.density = prevDensity
                    this.layoutDirection = prevLayoutDirection
                    this.canvas = prevCanvas
                    this.size = prevSize
                    this.graphicsLayer = prevLayer
                }
            }
        }
    }
}
