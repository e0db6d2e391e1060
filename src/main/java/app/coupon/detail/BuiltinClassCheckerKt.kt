/*
 * Extension on MappedClasses that is true only when the descriptor passes
 * DescriptorChecks.isEligible and its identifier's outer() value is in ids.
 */
package app.coupon.detail

import builtins.MappedClasses
import descriptors.ClassDescriptor
import resolve.DescriptorChecks
import resolve.util.classIdentifierOf

fun MappedClasses.isMappedClass(classDescriptor: ClassDescriptor): Boolean {
    if (DescriptorChecks.isEligible(classDescriptor)) {
        val identifier = classIdentifierOf(classDescriptor)
        if (identifier?.outer() in ids) {
            return true
        }
    }
    return false
}
