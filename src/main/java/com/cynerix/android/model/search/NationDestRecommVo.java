/*
 * Models a nation-level destination recommendation reply as a tree of plain beans. At the top are
 * a message and return code, then one NationDataBean with space-type details, its SpaceListBean
 * entries, each space's KeywordTypeLstBean groups and each group's KeywordListBean keywords. No
 * class here parses JSON or checks values; every field changes only through its setter, so unset
 * ints read 0 and unset references read null. The nested classes are static, so each level can be
 * created without an enclosing instance.
 */
package com.cynerix.android.model.search;

import java.util.List;

public class NationDestRecommVo {

    /**
     * Holds a single bean, not a list, and reads null until setData is called.
     */
    private NationDataBean Data;
    private String Message;
    /**
     * A plain int, so an unset code reads as 0 and cannot be told apart from a returned 0.
     */
    private int ReturnCode;

    public NationDataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setData(NationDataBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    /**
     * Describes one space type and the spaces listed under it. Its id, guid and name fields are
     * independent values, and nothing here keeps them consistent.
     */
    public static class NationDataBean {

        /**
         * An int with no named values defined here; it reads 0 when unset.
         */
        private int DataType;
        /**
         * SpaceTypeDisplayName, SpaceTypeName and SpaceTypeShortName are three separate strings;
         * none is derived from another.
         */
        private String SpaceTypeDisplayName;
        private String SpaceTypeGuid;
        private int SpaceTypeID;
        private String SpaceTypeName;
        private String SpaceTypeShortName;
        /**
         * The getter and setter pass this list reference through unchanged, so edits a caller
         * makes to the list show up in this bean.
         */
        private List<SpaceListBean> SpaceList;

        public int getDataType() {
            return DataType;
        }

        public String getSpaceTypeDisplayName() {
            return SpaceTypeDisplayName;
        }

        public String getSpaceTypeGuid() {
            return SpaceTypeGuid;
        }

        public int getSpaceTypeID() {
            return SpaceTypeID;
        }

        public String getSpaceTypeName() {
            return SpaceTypeName;
        }

        public String getSpaceTypeShortName() {
            return SpaceTypeShortName;
        }

        public List<SpaceListBean> getSpaceList() {
            return SpaceList;
        }

        public void setDataType(int DataType) {
            this.DataType = DataType;
        }

        public void setSpaceTypeDisplayName(String SpaceTypeDisplayName) {
            this.SpaceTypeDisplayName = SpaceTypeDisplayName;
        }

        public void setSpaceTypeGuid(String SpaceTypeGuid) {
            this.SpaceTypeGuid = SpaceTypeGuid;
        }

        public void setSpaceTypeID(int SpaceTypeID) {
            this.SpaceTypeID = SpaceTypeID;
        }

        public void setSpaceTypeName(String SpaceTypeName) {
            this.SpaceTypeName = SpaceTypeName;
        }

        public void setSpaceTypeShortName(String SpaceTypeShortName) {
            this.SpaceTypeShortName = SpaceTypeShortName;
        }

        public void setSpaceList(List<SpaceListBean> SpaceList) {
            this.SpaceList = SpaceList;
        }

        /**
         * Describes one space, with guids for itself, its parent and its space type, plus a count
         * and the keyword groups attached to it.
         */
        public static class SpaceListBean {

            /**
             * Held as a single String; nothing here splits or parses it into entries.
             */
            private String AdvertisementList;
            /**
             * Stored as given; nothing here computes it from the size of KeyWordTypeList, so the
             * two can differ.
             */
            private int DataNum;
            private String ParentGuid;
            private String SpaceGuid;
            private int SpaceId;
            private String SpaceName;
            /**
             * Repeats a space-type guid at space level; nothing checks it against the enclosing
             * NationDataBean's SpaceTypeGuid.
             */
            private String SpaceTypeGuid;
            private List<KeywordTypeLstBean> KeyWordTypeList;

            public String getAdvertisementList() {
                return AdvertisementList;
            }

            public int getDataNum() {
                return DataNum;
            }

            public String getParentGuid() {
                return ParentGuid;
            }

            public String getSpaceGuid() {
                return SpaceGuid;
            }

            public int getSpaceId() {
                return SpaceId;
            }

            public String getSpaceName() {
                return SpaceName;
            }

            public String getSpaceTypeGuid() {
                return SpaceTypeGuid;
            }

            public List<KeywordTypeLstBean> getKeyWordTypeList() {
                return KeyWordTypeList;
            }

            public void setAdvertisementList(String AdvertisementList) {
                this.AdvertisementList = AdvertisementList;
            }

            public void setDataNum(int DataNum) {
                this.DataNum = DataNum;
            }

            public void setParentGuid(String ParentGuid) {
                this.ParentGuid = ParentGuid;
            }

            public void setSpaceGuid(String SpaceGuid) {
                this.SpaceGuid = SpaceGuid;
            }

            public void setSpaceId(int SpaceId) {
                this.SpaceId = SpaceId;
            }

            public void setSpaceName(String SpaceName) {
                this.SpaceName = SpaceName;
            }

            public void setSpaceTypeGuid(String SpaceTypeGuid) {
                this.SpaceTypeGuid = SpaceTypeGuid;
            }

            public void setKeyWordTypeList(List<KeywordTypeLstBean> KeyWordTypeList) {
                this.KeyWordTypeList = KeyWordTypeList;
            }


            /**
             * One keyword group of a space, with its own guid, name, sort number and keyword list.
             */
            public static class KeywordTypeLstBean {

                private String KeyWordTypeGuid;
                private String keyWordTypeName;
                /**
                 * Stored only; nothing in these beans sorts groups or keywords by SortNo.
                 */
                private int SortNo;
                private List<KeywordListBean> keyWordList;

                public List<KeywordListBean> getKeyWordList() {
                    return keyWordList;
                }

                public String getKeyWordTypeGuid() {
                    return KeyWordTypeGuid;
                }

                public String getKeyWordTypeName() {
                    return keyWordTypeName;
                }

                public int getSortNo() {
                    return SortNo;
                }

                public void setKeyWordList(List<KeywordListBean> keyWordList) {
                    this.keyWordList = keyWordList;
                }

                public void setKeyWordTypeGuid(String KeyWordTypeGuid) {
                    this.KeyWordTypeGuid = KeyWordTypeGuid;
                }

                public void setKeyWordTypeName(String keyWordTypeName) {
                    this.keyWordTypeName = keyWordTypeName;
                }

                public void setSortNo(int sortNo) {
                    this.SortNo = sortNo;
                }

                /**
                 * One keyword carrying three separate link fields; nothing here picks which one
                 * applies.
                 */
                public static class KeywordListBean {

                    private String AndroidLinkUrl;
                    private String IOSLinkUrl;
                    private int Id;
                    /**
                     * A Boolean object rather than a boolean, so it is null until set. Unboxing
                     * getChangeColor() into a boolean at that point throws NullPointerException.
                     */
                    private Boolean IsChangeColor;
                    private String KeyWordName;
                    private String LinkUrl;
                    /**
                     * A keyword-level sort number, separate from the enclosing group's SortNo.
                     */
                    private int SortNo;

                    public String getAndroidLinkUrl() {
                        return AndroidLinkUrl;
                    }

                    /**
                     * The accessor names drop the field's Is prefix, so JavaBeans-style tooling
                     * sees a property named changeColor.
                     */
                    public Boolean getChangeColor() {
                        return IsChangeColor;
                    }

                    public String getIOSLinkUrl() {
                        return IOSLinkUrl;
                    }

                    public int getId() {
                        return Id;
                    }

                    public String getKeyWordName() {
                        return KeyWordName;
                    }

                    public String getLinkUrl() {
                        return LinkUrl;
                    }

                    public int getSortNo() {
                        return SortNo;
                    }

                    public void setAndroidLinkUrl(String AndroidLinkUrl) {
                        this.AndroidLinkUrl = AndroidLinkUrl;
                    }

                    public void setChangeColor(Boolean changeColor) {
                        IsChangeColor = changeColor;
                    }

                    public void setIOSLinkUrl(String iOSLinkUrl) {
                        this.IOSLinkUrl = iOSLinkUrl;
                    }

                    public void setId(int id) {
                        this.Id = id;
                    }

                    public void setKeyWordName(String keyWordName) {
                        this.KeyWordName = keyWordName;
                    }

                    public void setLinkUrl(String linkUrl) {
                        this.LinkUrl = linkUrl;
                    }

                    public void setSortNo(int sortNo) {
                        this.SortNo = sortNo;
                    }


                }
            }
        }
    }
}
