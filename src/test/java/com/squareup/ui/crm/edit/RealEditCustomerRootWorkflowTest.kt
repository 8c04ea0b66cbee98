/*
 * Runs RealEditCustomerRootWorkflow in WorkflowRunner with fake child workflows. Tests read the
 * CARD_OVER_SHEET screen, call the rendering's callbacks, and then read the next rendering. The
 * merchant's attribute schema arrives on a PublishSubject, and until it does the root shows a Busy
 * screen. The enum picker and group chooser are FakeChild workflows whose renderings expose their
 * props and a way to emit output, which the editor folds back into its rows. Groups come from a
 * second subject, so the chooser appears only after they are pushed.
 */
package com.squareup.ui.crm.edit

import com.squareup.CountryCode
import com.squareup.container.PosLayering
import com.squareup.container.PosLayering.CARD_OVER_SHEET
import com.squareup.crm.RolodexGroupLoader
import com.squareup.crm.RolodexMerchantLoader
import com.squareup.crm.groups.choose.*
import com.squareup.protos.client.rolodex.*
import com.squareup.protos.client.rolodex.AttributeSchema.Field
import com.squareup.protos.client.rolodex.AttributeSchema.Type.*
import com.squareup.receiving.StandardReceiver.SuccessOrFailure
import com.squareup.sdk.reader.api.R
import com.squareup.ui.crm.edit.EditCustomerOutput.*
import com.squareup.ui.crm.edit.EditCustomerRow.*
import com.squareup.ui.crm.edit.EditCustomerScreen.*
import com.squareup.ui.crm.edit.enums.*
import com.squareup.updatecustomerapi.UpdateCustomerFlow.ContactValidationType.*
import com.squareup.updatecustomerapi.UpdateCustomerFlow.Type.*
import com.squareup.util.Res
import com.squareup.util.ViewString.*
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shadow.com.squareup.workflow.*
import shadow.com.squareup.workflow.legacy.Screen

@RunWith(RobolectricTestRunner::class)
class RealEditCustomerRootWorkflowTest {
  // Fake child: its rendering shows the props and emits the given output.
  class Child<P, O : Any>(val props: P, val emit: (O) -> Unit) : EditCustomerEnumRendering, ChooseGroupsRendering

  /**
   * This stateless workflow outputs exactly what the test hands to emit: each call sends an action
   * whose result is that value.
   */
  open class FakeChild<P, O : Any> : StatefulWorkflow<P, Unit, O, Child<P, O>>() {
    override fun initialState(props: P, snapshot: Snapshot?) = Unit
    override fun snapshotState(state: Unit) = Snapshot.EMPTY
    override fun render(props: P, state: Unit, context: RenderContext<Unit, in O>): Child<P, O> {
      val sink = context.makeActionSink<WorkflowAction<Unit, O>>()
      return Child(props) { o -> sink.send(WorkflowAction { o }) }
    }
  }

  /**
   * These objects implement both FakeChild and the child workflow interface, so the real
   * EditCustomerWorkflow uses them as its enum editor and group chooser.
   */
  private val enums = object : FakeChild<EditCustomerEnumProps, EditCustomerEnumOutput>(), EditCustomerEnumWorkflow {}
  private val chooser = object : FakeChild<ChooseGroupsProps, ChooseGroupsOutput>(), ChooseGroupsWorkflow {}
  private val merchants = PublishSubject.create<SuccessOrFailure<Merchant>>()
  private val groups = PublishSubject.create<List<Group>>()
  private val res = Res.RealRes(RuntimeEnvironment.getApplication().resources)
  private val outputs = mutableListOf<EditCustomerOutput>()
  private val alpha = Group("a", "Alpha")
  private val beta = Group("b", "Beta")
  /**
   * The schema has one field of each type. The size field's name, options and flag are what the
   * enum picker later gets as props.
   */
  private val schema = AttributeSchema(listOf(
      Field("name", NAME), Field("email", EMAIL), Field("co", COMPANY), Field("groups", GROUPS),
      Field("nick", CUSTOM_TEXT, "Nickname"), Field("age", CUSTOM_NUMBER),
      Field("vip", CUSTOM_BOOLEAN), Field("size", CUSTOM_ENUM, "Size", listOf("S", "M"), true)
  ))
  /**
   * The contact mixes an audience group "Auto" with Zeta and Alpha. The groups row shows only
   * Alpha and Zeta, in that order, while the chooser is told all three ids are selected.
   */
  private val contact = Contact(
      profile = Profile("Ann", "Lee", "ann@x.com", true, "Acme"),
      group = listOf(Group("z", "Zeta"), Group("u", "Auto", GroupType.AUDIENCE_GROUP), alpha)
  )

  /**
   * The editor reads the country from this lambda. With JP, the first name field is labelled and
   * filled as the last name.
   */
  private fun run(props: EditCustomerRootProps, country: CountryCode, snapshot: Snapshot? = null) =
    WorkflowRunner(
        RealEditCustomerRootWorkflow(
            EditCustomerWorkflow(enums, chooser, object : RolodexGroupLoader {
              override fun success() = groups
            }, res) { country }, res,
            object : RolodexMerchantLoader {
              override fun merchant() = merchants
            }),
        props, snapshot
    ) { outputs += it }

  private fun WorkflowRunner<*, *, Map<PosLayering, Screen<*, *>>>.screen() =
    rendering[CARD_OVER_SHEET]!!.data

  private fun WorkflowRunner<*, *, Map<PosLayering, Screen<*, *>>>.editor() =
    (screen() as Edit).editorData

  /**
   * last() picks the final row of a type in schema order, so row<TextRow>() reaches the custom
   * nick field.
   */
  private inline fun <reified T> EditorRendering.row() = rows.filterIsInstance<T>().last()

  @Test fun createEditAndSave() {
    val runner = run(EditCustomerRootProps(CREATE, REQUIRE_FIRST_LAST_EMAIL, contact), CountryCode.US)
    // Until the merchant arrives the root is Busy, and CREATE gives it the create-new-customer
    // title.
    assertEquals(ResourceString(R.string.crm_create_new_customer_title), (runner.screen() as Busy).title)
    merchants.onNext(SuccessOrFailure.HandleSuccess(Merchant(schema)))
    with(runner.editor()) {
      // Rows keep the schema's field order.
      assertEquals(listOf("name", "email", "co", "groups", "nick", "age", "vip", "size"), rows.map { it.key })
      assertEquals("First Name" to "Ann", row<NameRow>().firstLabel to row<NameRow>().firstText.text)
      assertEquals(listOf("Alpha", "Zeta"), row<GroupsRow>().groups)
      assertEquals(true, isSaveEnabled)
      // REQUIRE_FIRST_LAST_EMAIL needs first name, last name and email, so a blank first name
      // turns save off.
      row<NameRow>().firstText.onTextChanged(" ")
    }
    assertEquals(false, runner.editor().isSaveEnabled)
    runner.editor().row<NameRow>().firstText.onTextChanged("Bo")
    runner.editor().row<EmailRow>().text.onTextChanged("bo@x")
    // An email like "bo@x" still leaves save disabled.
    assertEquals(false, runner.editor().isSaveEnabled)
    with(runner.editor()) {
      row<EmailRow>().text.onTextChanged("bo@x.com")
      // Every TextRow is blanked and only the nickname is refilled, so the saved company comes
      // back null.
      rows.filterIsInstance<TextRow>().forEach { it.text.onTextChanged(" ") }
    }
    runner.editor().row<TextRow>().text.onTextChanged("Bobby")
    runner.editor().row<NumberRow>().text.onTextChanged("42")
    runner.editor().row<BooleanRow>().onEditAction(true)
    // Opening the enum row switches the screen to the enum child. Its props carry the field's
    // name, its options, no current choice, and the field's flag.
    runner.editor().row<EnumRow>().onEditAction()
    @Suppress("UNCHECKED_CAST")
    with(runner.screen() as Child<EditCustomerEnumProps, EditCustomerEnumOutput>) {
      assertEquals(EditCustomerEnumProps("Size", listOf("S", "M"), listOf(), true), props)
      emit(EditCustomerEnumOutput(listOf("M")))
    }
    // The child's output becomes the row's value, and the editor is shown again.
    assertEquals(listOf("M"), runner.editor().row<EnumRow>().value)
    runner.editor().row<GroupsRow>().onEdit()
    runner.editor() // the list stays while groups load
    groups.onNext(listOf(alpha, beta))
    @Suppress("UNCHECKED_CAST")
    with(runner.screen() as Child<ChooseGroupsProps, ChooseGroupsOutput>) {
      // The chooser gets every loaded group plus the ids of all the contact's groups, the audience
      // group included.
      assertEquals(ChooseGroupsProps(listOf(alpha, beta), setOf("z", "u", "a")), props)
      emit(ChooseGroupsOutput(listOf(beta)))
    }
    // The saved contact takes the chooser's pick as its whole group list. It has one attribute per
    // filled custom field, in schema order, each in its typed slot.
    runner.editor().onSave()
    assertEquals(EditCustomerSaved(Contact(
        profile = Profile("Bo", "Lee", "bo@x.com", false, null),
        group = listOf(beta),
        attributes = listOf(Attribute("nick", "Bobby"), Attribute("age", "42"),
            Attribute("vip", boolean = true), Attribute("size", enum_values = listOf("M")))
    )), outputs.single())
  }

  /**
   * Edits in JP, snapshots while the enum picker is open, restores into a new runner, and then
   * closes without saving.
   */
  @Test fun editInJapanRestoreAndClose() {
    val props = EditCustomerRootProps(EDIT, REQUIRE_AT_LEAST_ONE_FIELD, contact)
    val first = run(props, CountryCode.JP)
    merchants.onNext(SuccessOrFailure.HandleSuccess(Merchant(schema)))
    first.editor().row<NameRow>().firstText.onTextChanged("Li")
    first.editor().row<EnumRow>().onEditAction()
    // The restored runner shows the picker and keeps "Li" without the merchant subject firing
    // again.
    val runner = run(props, CountryCode.JP, first.snapshot())
    @Suppress("UNCHECKED_CAST")
    (runner.screen() as Child<EditCustomerEnumProps, EditCustomerEnumOutput>)
        .emit(EditCustomerEnumOutput(listOf("S")))
    // In EDIT mode the title is the contact's name from the props, not the edited one.
    assertEquals(TextString("Ann Lee"), (runner.screen() as Edit).title)
    with(runner.editor().row<NameRow>()) {
      assertEquals("Last Name" to "Li", firstLabel to firstText.text)
      firstText.onTextChanged("")
    }
    runner.editor().row<NameRow>().secondText.onTextChanged("")
    // REQUIRE_AT_LEAST_ONE_FIELD still holds with both name fields empty, because email and
    // company keep their values.
    assertEquals(true, runner.editor().isSaveEnabled)
    (runner.screen() as Edit).onClose()
    // Closing emits one EditCustomerCanceled and nothing else.
    assertEquals(listOf(EditCustomerCanceled), outputs)
  }
}
