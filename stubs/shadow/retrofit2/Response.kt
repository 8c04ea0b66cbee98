// Stand-in for the maker's shaded retrofit2 Response: the HTTP status code and parsed body of one call.
package shadow.retrofit2

class Response<T>(private val code: Int, private val body: T?) {
  fun code(): Int = code

  fun body(): T? = body
}
