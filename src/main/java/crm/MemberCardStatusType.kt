package crm

/** Return codes of the CRM member card answers; API0003 means the member has no tier. */
enum class MemberCardStatusType {
    API0001,
    API0002,
    API0003
}
