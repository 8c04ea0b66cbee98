// Stand-in for the maker's shaded Picasso: a pending image load, passed along and never run here.
package shadow.com.squareup.picasso

class RequestCreator
