// Stand-in for the maker's shaded wire runtime: marks a message field with its tag and adapter.
package shadow.com.squareup.wire

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class WireField(val tag: Int, val adapter: String, val redacted: Boolean = false)
