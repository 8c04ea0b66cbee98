// Stand-in for the maker's shaded retrofit2 HTTP annotations that describe a service method.
package shadow.retrofit2.http

annotation class GET(val value: String)

annotation class POST(val value: String)

annotation class PUT(val value: String)

annotation class Headers(vararg val value: String)

annotation class Header(val value: String)

annotation class Path(val value: String)

annotation class Body
