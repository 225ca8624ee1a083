/*
 * Models a price-detail response whose Data is a single DataBean rather than a list, inside the
 * same status envelope as the sibling classes. DataBean ties a product id, a price, an
 * availability date and a price id to two parallel groupings, PriceTypeList and PersonList. Each
 * grouping is a list of groups (TypeID, TypeName, OrderNo), and each group holds its own detail
 * entries. The two detail classes share six fields, and the person detail adds personPrice. Every
 * method is a plain accessor, so ordering, lookup and totals are left to the code that reads these
 * objects.
 */
package com.cynerix.android.model.groupProductDetail;

import java.util.List;

public class LocalPlayProductPriceTypeDetailVo {

    /**
     * Holds a single object, not a list; if it is never set, getData returns null, so a caller
     * must check it before walking PriceTypeList or PersonList.
     */
    private DataBean Data;
    private int ErrorCode;
    private Object ErrorMsg;
    private Object JsonResult;
    private String Message;
    private int ReturnCode;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public Object getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(Object ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public Object getJsonResult() {
        return JsonResult;
    }

    public void setJsonResult(Object JsonResult) {
        this.JsonResult = JsonResult;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public static class DataBean {

        private int ProductID;
        private int Price;
        /**
         * AvailDate is kept as an unparsed string; its format is not checked here.
         */
        private String AvailDate;
        private int PriceID;
        /**
         * Both lists are stored by reference and may be null, so an empty list and a missing one
         * are separate states that a reader has to handle.
         */
        private List<PriceTypeListBean> PriceTypeList;
        private List<PersonListBean> PersonList;

        public int getProductID() {
            return ProductID;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getAvailDate() {
            return AvailDate;
        }

        public void setAvailDate(String AvailDate) {
            this.AvailDate = AvailDate;
        }

        public int getPriceID() {
            return PriceID;
        }

        public void setPriceID(int PriceID) {
            this.PriceID = PriceID;
        }

        public List<PriceTypeListBean> getPriceTypeList() {
            return PriceTypeList;
        }

        public void setPriceTypeList(List<PriceTypeListBean> PriceTypeList) {
            this.PriceTypeList = PriceTypeList;
        }

        public List<PersonListBean> getPersonList() {
            return PersonList;
        }

        public void setPersonList(List<PersonListBean> PersonList) {
            this.PersonList = PersonList;
        }

        /**
         * A group of details under one type; OrderNo is only stored, and nothing here sorts groups
         * or details by it.
         */
        public static class PriceTypeListBean {

            private int TypeID;
            private String TypeName;
            private int OrderNo;
            /**
             * The field name is used as it stands, and the getter and setter names follow it, so a
             * rename must change the field and both accessors together.
             */
            private List<DetialListBean> DetialList;

            public int getTypeID() {
                return TypeID;
            }

            public void setTypeID(int TypeID) {
                this.TypeID = TypeID;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public int getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(int OrderNo) {
                this.OrderNo = OrderNo;
            }

            public List<DetialListBean> getDetialList() {
                return DetialList;
            }

            public void setDetialList(List<DetialListBean> DetialList) {
                this.DetialList = DetialList;
            }

            /**
             * A detail under a price-type group; it repeats ProductID, TypeID and TypeName from
             * its parents, and nothing keeps these copies in step with the enclosing DataBean or
             * group.
             */
            public static class DetialListBean {

                private int ProductID;
                private int TypeID;
                private int DetailID;
                private String TypeName;
                private String DetailName;
                private int OrderNo;

                public int getProductID() {
                    return ProductID;
                }

                public void setProductID(int ProductID) {
                    this.ProductID = ProductID;
                }

                public int getTypeID() {
                    return TypeID;
                }

                public void setTypeID(int TypeID) {
                    this.TypeID = TypeID;
                }

                public int getDetailID() {
                    return DetailID;
                }

                public void setDetailID(int DetailID) {
                    this.DetailID = DetailID;
                }

                public String getTypeName() {
                    return TypeName;
                }

                public void setTypeName(String TypeName) {
                    this.TypeName = TypeName;
                }

                public String getDetailName() {
                    return DetailName;
                }

                public void setDetailName(String DetailName) {
                    this.DetailName = DetailName;
                }

                public int getOrderNo() {
                    return OrderNo;
                }

                public void setOrderNo(int OrderNo) {
                    this.OrderNo = OrderNo;
                }
            }
        }

        /**
         * Has the same shape as PriceTypeListBean, but its details are DetialListBeanX, a separate
         * class, so lists of the two detail types cannot be assigned to each other even though
         * most of their fields match.
         */
        public static class PersonListBean {

            private int TypeID;
            private String TypeName;
            private int OrderNo;
            private List<DetialListBeanX> DetialList;

            public int getTypeID() {
                return TypeID;
            }

            public void setTypeID(int TypeID) {
                this.TypeID = TypeID;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

            public int getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(int OrderNo) {
                this.OrderNo = OrderNo;
            }

            public List<DetialListBeanX> getDetialList() {
                return DetialList;
            }

            public void setDetialList(List<DetialListBeanX> DetialList) {
                this.DetialList = DetialList;
            }

            /**
             * Mirrors DetialListBean field for field and adds personPrice, so each person detail
             * can carry its own price next to its identifying ids.
             */
            public static class DetialListBeanX {

                private int ProductID;
                private int TypeID;
                private int DetailID;
                private String TypeName;
                private String DetailName;
                private int OrderNo;
                /**
                 * Unlike the other fields, its name starts in lower case; as an int it defaults to
                 * 0, so a person detail with no price set reads as 0.
                 */
                private int personPrice;

                public int getProductID() {
                    return ProductID;
                }

                public void setProductID(int ProductID) {
                    this.ProductID = ProductID;
                }

                public int getTypeID() {
                    return TypeID;
                }

                public void setTypeID(int TypeID) {
                    this.TypeID = TypeID;
                }

                public int getDetailID() {
                    return DetailID;
                }

                public void setDetailID(int DetailID) {
                    this.DetailID = DetailID;
                }

                public String getTypeName() {
                    return TypeName;
                }

                public void setTypeName(String TypeName) {
                    this.TypeName = TypeName;
                }

                public String getDetailName() {
                    return DetailName;
                }

                public void setDetailName(String DetailName) {
                    this.DetailName = DetailName;
                }

                public int getOrderNo() {
                    return OrderNo;
                }

                public void setOrderNo(int OrderNo) {
                    this.OrderNo = OrderNo;
                }

                public int getPersonPrice() {
                    return personPrice;
                }

                /**
                 * Only stores the value; nothing in these classes adds person prices together, so
                 * for two details priced 120 and 80 any total of 200 has to be computed by the
                 * caller.
                 */
                public void setPersonPrice(int personPrice) {
                    this.personPrice = personPrice;
                }
            }
        }
    }
}
