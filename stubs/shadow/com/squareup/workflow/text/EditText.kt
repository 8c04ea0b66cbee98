// Stand-in for the maker's shaded workflow library (text): text fields rendered by a workflow.
package shadow.com.squareup.workflow.text

import shadow.com.squareup.workflow.RenderContext
import shadow.com.squareup.workflow.WorkflowAction

/** The text to show; [onTextChanged] sends the action for the user's edit. */
class WorkflowEditableText(
  val text: String,
  val onTextChanged: (String) -> Unit
)

/** [key] names the field among the workflow's others. */
fun <StateT, OutputT : Any> RenderContext<StateT, OutputT>.renderEditText(
  text: String,
  @Suppress("UNUSED_PARAMETER") key: String,
  onTextChanged: (String) -> WorkflowAction<StateT, OutputT>
): WorkflowEditableText {
  val sink = makeActionSink<WorkflowAction<StateT, OutputT>>()
  return WorkflowEditableText(text) { sink.send(onTextChanged(it)) }
}
