/*
 * Splits plain text into paragraphs and turns each one into an annotated string whose web
 * addresses are URL links. The paragraphs are stacked in a column, with the spacing coming from
 * the arrangement rather than from blank lines.
 */
package formatting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.Dp

/**
 * Two newlines with only whitespace between them start a new paragraph, so "a\n  \nb" gives two
 * paragraphs, while a single newline stays inside its paragraph.
 */
private val paragraphBreak = Regex("\\n\\s*\\n")
private val webAddress = Regex("(https?://|www\\.)\\S+")

/**
 * A user's text, e.g. an exam note: paragraphs (split at blank lines) paragraphSpacing apart, web
 * addresses as links in linkColor that open in the browser.
 */
@Composable
fun FormattedText(
    text: String,
    style: TextStyle,
    color: Color,
    fontWeight: FontWeight,
    linkColor: Color,
    paragraphSpacing: Dp,
) {
    Column(verticalArrangement = Arrangement.spacedBy(paragraphSpacing)) {
        // An empty text still gives one empty paragraph, and so one empty Text.
        text.split(paragraphBreak).forEach { paragraph ->
            val annotated = buildAnnotatedString {
                // last is the index of the first character of the paragraph that has not been
                // appended yet.
                var last = 0
                webAddress.findAll(paragraph).forEach { match ->
                    append(paragraph.substring(last, match.range.first))
                    val url = if (match.value.startsWith("www.")) "https://${match.value}" else match.value
                    withLink(LinkAnnotation.Url(url, TextLinkStyles(SpanStyle(color = linkColor)))) { append(match.value) }
                    // range.last is inclusive, so the plain text after this match starts one
                    // character later.
                    last = match.range.last + 1
                }
                // This appends whatever follows the last link, or the whole paragraph when there
                // is no link in it.
                append(paragraph.substring(last))
            }
            Text(annotated, style = style, color = color, fontWeight = fontWeight)
        }
    }
}
