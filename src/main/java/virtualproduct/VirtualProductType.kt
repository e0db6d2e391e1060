package virtualproduct

/** The lists of the member's virtual products. */
enum class VirtualProductType {
    EVoucherList
}
