/*
 * Renders the grade and weight inputs for one exam from its ExamCategory, and turns typed text
 * into nullable doubles. It reports them through the callbacks but never changes the category
 * itself. The checkbox hands its new value to onToggleChanged, and the caller is expected to pass
 * a new category back in.
 */
package examcategory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.fenreno.timetable.R
import com.fenreno.timetable.app.ui.settings.ExamMode
import grading.ExamCategory
import java.text.DecimalFormat

/**
 * The grading inputs of the exam editor: the "without grade" box and, unless it is ticked, the grade and (in advanced
 * mode) the weight, labelled as credit points in advancedMode (students). A decimal comma is accepted; text that is no
 * number gives null.
 */
@Composable
fun ExamCategorySpinner(
    category: ExamCategory,
    advancedMode: Boolean,
    mode: ExamMode,
    onWeightChanged: (Double?) -> Unit,
    onScoreChanged: (Double?) -> Unit,
    onToggleChanged: (Boolean) -> Unit,
) {
    // Only WithoutGrade counts as ticked, so both Graded and Ungraded exams show the number
    // fields.
    val withoutGrade = category is ExamCategory.WithoutGrade
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = withoutGrade, onCheckedChange = onToggleChanged)
            Text(stringResource(R.string.without__grade))
        }
        if (!withoutGrade) {
            // The grade field is only filled in for Graded; for Ungraded it starts empty, because
            // the safe cast gives null.
            NumberField((category as? ExamCategory.Graded)?.grade, stringResource(R.string.exam_edit_grade_hint), onScoreChanged)
            // The weight field depends only on mode; advancedMode only picks its label below.
            if (mode == ExamMode.Advanced) {
                NumberField(category.weight, stringResource(if (advancedMode) R.string.creditpoints else R.string.weight), onWeightChanged)
            }
        }
    }
}

/**
 * Each text field keeps its own text and passes the parsed value out on every keystroke.
 */
@Composable
private fun NumberField(value: Double?, label: String, onChanged: (Double?) -> Unit) {
    // The starting text is remembered without a key, so a later change to value from outside is
    // not shown. "0.##" turns 2.0 into "2", 2.5 into "2.5" and 1.333 into "1.33", using the
    // default locale's decimal separator.
    var text by remember { mutableStateOf(value?.let { DecimalFormat("0.##").format(it) } ?: "") }
    // The raw text is kept even when it does not parse. "2,5" is passed on as 2.5, while "", "abc"
    // and "1,234.5" (which becomes "1.234.5") are all passed on as null.
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it
            onChanged(it.replace(",", ".").toDoubleOrNull())
        },
        label = { Text(label) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        modifier = Modifier.fillMaxWidth(),
    )
}
