/*
 * Names four list kinds: all gigs, home gigs, freelancers and projects.
 */
package top.pritavel.freelancer.enums

enum class ActiveList {
    ALL_GIGS,ALL_GIGS_HOME, FREELANCERS, PROJECTS
}
