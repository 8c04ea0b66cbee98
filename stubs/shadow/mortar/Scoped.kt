// Stand-in for the maker's shaded mortar library: the type of objects a scope notifies.
package shadow.mortar

interface Scoped
