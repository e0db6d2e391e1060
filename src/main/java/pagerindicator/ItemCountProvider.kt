package pagerindicator

/** An endless pager's adapter: how many real items it pages through. */
interface ItemCountProvider {
    fun getItemCount(): Int
}
