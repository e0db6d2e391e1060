package sidebar2.item

import com.torlanix.data.model.cms.attribute.customsidebar.CustomMenu

/** A link of the CMS's custom link menu. */
class CustomLinkItem(val link: CustomMenu.FirstLevel) : SideBarItem(sideBarTitle = link.title)
