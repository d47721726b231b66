/*
 * Two parallel sections, each a wrapper around a list. organization lists departments by id and
 * name, and relation lists people with their avatar, org_uid, surname label and post.
 */
package com.obdevik.mian.bean;

import java.util.List;

/**
 * Frequent departments (organization) and frequent contacts (relation) of the team tab.
 */
public class TeamListBean {
    private OrganizationBean organization;
    private RelationBean relation;

    public OrganizationBean getOrganization() {
        return organization;
    }

    public RelationBean getRelation() {
        return relation;
    }

    /**
     * A wrapper whose only content is the list; either it or the list can be null.
     */
    public static class OrganizationBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A department entry: id and name only.
         */
        public static class ListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * A wrapper around the contact list; either it or the list can be null.
     */
    public static class RelationBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A different class from OrganizationBean.ListBean despite the same simple name, so
         * qualify it by its outer class when both are in scope.
         */
        public static class ListBean {
            private String name;
            private String avatar;
            private String org_uid;
            private String surname_lable;
            /**
             * The post is a nested object, so its name is read as getPost().getName(), and post
             * may be null.
             */
            private PostBean post;

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getOrg_uid() {
                return org_uid;
            }

            public String getSurname_lable() {
                return surname_lable;
            }

            public PostBean getPost() {
                return post;
            }

            /**
             * Only the post's name is mapped.
             */
            public static class PostBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
