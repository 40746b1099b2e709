/*
 * Builds one fixed string by joining 32 literal fragments, numbered here 1 to 32 in the order they
 * appear in the result. Each getPart either returns a literal or concatenates the getPart results
 * of two nested classes. Together these form a binary tree five joins deep, rooted at
 * KeyParts.getPart. The order of the pieces comes only from the order of the two calls in each
 * method, which often differs from both declaration order and letter order. Nothing is stored or
 * cached, so each call rebuilds the whole string with 31 concatenations.
 */
package com.dorratro.sandbox.sandbox.bitmap;

/**
 * Every member is static, so no instance is needed, and any nested getPart can be called alone to
 * get just its slice of the result.
 */
public class KeyParts {

    // Joins the fragments held by the nested classes into the full value
    public static String getPart() {
        // Group B's fragments 1 to 16 come before group A's 17 to 32, the reverse of letter order.
        // Swapping the operands would change the result.
        return KeyPartsGroupB.getPart() + KeyPartsGroupA.getPart();
    }

    /**
     * Produces the first half of the string: KeyPartsGroupBA's eight fragments followed by
     * KeyPartsGroupBB's eight.
     */
    public static class KeyPartsGroupB {
        public static String getPart() {
            return KeyPartsGroupBA.getPart() + KeyPartsGroupBB.getPart();
        }

        public static class KeyPartsGroupBA {
            public static String getPart() {
                // Gives fragments 1 to 8, those of KeyPartBAA followed by those of KeyPartBAB.
                return KeyPartBAA.getPart() + KeyPartBAB.getPart();
            }

            public static class KeyPartBAA {
                public static String getPart() {
                    // Gives fragments 1 to 4, in the order KeyPartBAAAA, KeyPartBAAAB,
                    // KeyPartBAABA, KeyPartBAABB.
                    return KeyPartBAAA.getPart() + KeyPartBAAB.getPart();
                }

                public static class KeyPartBAAA {
                    public static String getPart() {
                        // KeyPartBAAAA's literal opens the whole string, and KeyPartBAAAB's
                        // literal follows it.
                        return KeyPartBAAAA.getPart() + KeyPartBAAAB.getPart();
                    }

                    public static class KeyPartBAAAA {
                        public static String getPart() {
                            // Storing the literal in a local before returning it gives the same
                            // value as returning the literal directly, as the leaves under
                            // KeyPartsGroupBB do.
                            String KEY_PART_BAAAA = "MIIBIjANBgkq";
                            return KEY_PART_BAAAA;
                        }
                    }

                    public static class KeyPartBAAAB {
                        public static String getPart() {
                            String KEY_PART_BAAAB = "hkiG9w0BAQEF";
                            return KEY_PART_BAAAB;
                        }
                    }
                }

                public static class KeyPartBAAB {
                    public static String getPart() {
                        // KeyPartBAABA is called first even though KeyPartBAABB is declared first;
                        // the call order, not the declaration order, places the pieces at 3 and 4.
                        return KeyPartBAABA.getPart() + KeyPartBAABB.getPart();
                    }

                    public static class KeyPartBAABB {
                        public static String getPart() {
                            String KEY_PART_BAABB = "CgKCAQEAmQ8S2";
                            return KEY_PART_BAABB;
                        }
                    }

                    public static class KeyPartBAABA {
                        public static String getPart() {
                            String KEY_PART_BAABA = "AAOCAQ8AMIIB";
                            return KEY_PART_BAABA;
                        }
                    }
                }
            }

            public static class KeyPartBAB {
                public static String getPart() {
                    // Gives fragments 5 to 8, in the order KeyPartBABAA, KeyPartBABAB,
                    // KeyPartBABBA, KeyPartBABBB.
                    return KeyPartBABA.getPart() + KeyPartBABB.getPart();
                }

                public static class KeyPartBABA {
                    public static String getPart() {
                        // KeyPartBABAA, then KeyPartBABAB, at positions 5 and 6.
                        return KeyPartBABAA.getPart() + KeyPartBABAB.getPart();
                    }

                    public static class KeyPartBABAA {
                        public static String getPart() {
                            String KEY_PART_BABAA = "rqu/qgf+rfHi";
                            return KEY_PART_BABAA;
                        }
                    }

                    public static class KeyPartBABAB {
                        public static String getPart() {
                            String KEY_PART_BABAB = "3rqtp//z3mtG";
                            return KEY_PART_BABAB;
                        }
                    }
                }

                public static class KeyPartBABB {
                    public static String getPart() {
                        // Calls KeyPartBABBA before KeyPartBABBB, the reverse of their declaration
                        // order, placing them at 7 and 8.
                        return KeyPartBABBA.getPart() + KeyPartBABBB.getPart();
                    }

                    public static class KeyPartBABBB {
                        public static String getPart() {
                            String KEY_PART_BABBB = "+2sqX1gRrSIjG";
                            return KEY_PART_BABBB;
                        }
                    }

                    public static class KeyPartBABBA {
                        public static String getPart() {
                            String KEY_PART_BABBA = "83+bSmSlHW2I";
                            return KEY_PART_BABBA;
                        }
                    }
                }

            }
        }

        public static class KeyPartsGroupBB {
            public static String getPart() {
                // KeyPartBBB is joined before KeyPartBBA, so within group B the BBB fragments take
                // positions 9 to 12 and the BBA fragments take 13 to 16.
                return KeyPartBBB.getPart() + KeyPartBBA.getPart();
            }

            public static class KeyPartBBA {
                public static String getPart() {
                    // KeyPartBBEC's two fragments (13 and 14) come before KeyPartBBAA's (15 and
                    // 16).
                    return KeyPartBBEC.getPart() + KeyPartBBAA.getPart();
                }

                public static class KeyPartBBEC {
                    public static String getPart() {
                        return KeyPartBBECA.getPart() + KeyPartBBECB.getPart();
                    }

                    public static class KeyPartBBECA {
                        public static String getPart() {
                            return "McvOjLUbZ0xx";
                        }
                    }

                    public static class KeyPartBBECB {
                        public static String getPart() {
                            return "x4tgSYXLWIoa";
                        }
                    }
                }

                public static class KeyPartBBAA {
                    public static String getPart() {
                        // KeyPartBBAAA, then KeyPartBBAAB, close group B's half at positions 15
                        // and 16.
                        return KeyPartBBAAA.getPart() + KeyPartBBAAB.getPart();
                    }

                    public static class KeyPartBBAAA {
                        public static String getPart() {
                            return "SPo3LspAoT84";
                        }
                    }

                    public static class KeyPartBBAAB {
                        public static String getPart() {
                            return "GkhTROrKEVDJ4";
                        }
                    }
                }

            }

            public static class KeyPartBBB {
                public static String getPart() {
                    // KeyPartBBBA supplies 9 and 10, and KeyPartBBBB supplies 11 and 12, even
                    // though KeyPartBBBB is declared first.
                    return KeyPartBBBA.getPart() + KeyPartBBBB.getPart();
                }

                public static class KeyPartBBBB {
                    public static String getPart() {
                        // KeyPartBBBBA is taken first and KeyPartBBBBE second, at positions 11 and
                        // 12.
                        return KeyPartBBBBA.getPart() + KeyPartBBBBE.getPart();
                    }

                    public static class KeyPartBBBBE {
                        public static String getPart() {
                            return "X/4BMeINiREbs";
                        }
                    }

                    public static class KeyPartBBBBA {
                        public static String getPart() {
                            return "WpfdzB7M1bxB";
                        }
                    }
                }

                public static class KeyPartBBBA {
                    public static String getPart() {
                        // KeyPartBBBAA, then KeyPartBBBAB, at positions 9 and 10; these are the
                        // first fragments of KeyPartsGroupBB's half.
                        return KeyPartBBBAA.getPart() + KeyPartBBBAB.getPart();
                    }

                    public static class KeyPartBBBAB {
                        public static String getPart() {
                            return "SpASCWB3hylh";
                        }
                    }

                    public static class KeyPartBBBAA {
                        public static String getPart() {
                            return "8iNkU9vFvgzF";
                        }
                    }
                }

            }

        }

    }

    public static class KeyPartsGroupA {
        public static String getPart() {
            // Produces the second half, fragments 17 to 32, with KeyPartsGroupAB's eight ahead of
            // KeyPartsGroupAA's eight.
            return KeyPartsGroupAB.getPart() + KeyPartsGroupAA.getPart();
        }

        public static class KeyPartsGroupAA {
            public static String getPart() {
                // KeyPartsGroupAAA supplies positions 25 to 28, and KeyPartsGroupAAB supplies 29
                // to 32, which end the string.
                return KeyPartsGroupAAA.getPart() + KeyPartsGroupAAB.getPart();
            }

            public static class KeyPartsGroupAAB {
                public static String getPart() {
                    // KeyPartAABB is joined before KeyPartAABA, so KeyPartAABBA (29) and
                    // KeyPartAABBB (30) precede KeyPartAABAA (31) and KeyPartAABAB (32).
                    return KeyPartAABB.getPart() + KeyPartAABA.getPart();
                }


                public static class KeyPartAABA {
                    public static String getPart() {
                        return KeyPartAABAA.getPart() + KeyPartAABAB.getPart();
                    }

                    public static class KeyPartAABAB {
                        public static String getPart() {
                            // This literal is fragment 32, the last one, so it ends the value
                            // returned by KeyParts.getPart.
                            return "Z9406qQIDAQAB";
                        }
                    }

                    public static class KeyPartAABAA {
                        public static String getPart() {
                            return "fAoxRGDSyMKw";
                        }
                    }
                }

                public static class KeyPartAABB {
                    public static String getPart() {
                        return KeyPartAABBA.getPart() + KeyPartAABBB.getPart();
                    }

                    public static class KeyPartAABBB {
                        public static String getPart() {
                            return "bHp+OM85p7BH";
                        }
                    }

                    public static class KeyPartAABBA {
                        public static String getPart() {
                            return "o2+/iJ9Yv8DY";
                        }
                    }
                }
            }

            public static class KeyPartsGroupAAA {
                public static String getPart() {
                    // KeyPartAAAE, declared after KeyPartAAAA, is called first and fills positions
                    // 25 and 26.
                    return KeyPartAAAE.getPart() + KeyPartAAAA.getPart();
                }

                public static class KeyPartAAAA {
                    public static String getPart() {
                        // KeyPartAAAAC comes before KeyPartAAAAB here, filling positions 27 and
                        // 28.
                        return KeyPartAAAAC.getPart() + KeyPartAAAAB.getPart();
                    }

                    public static class KeyPartAAAAB {
                        public static String getPart() {
                            return "fFKVM92M8jo4n";
                        }
                    }

                    public static class KeyPartAAAAC {
                        public static String getPart() {
                            return "V2RTAhJF3bLC";
                        }
                    }
                }

                public static class KeyPartAAAE {
                    public static String getPart() {
                        return KeyPartAAAEA.getPart() + KeyPartAAAEB.getPart();
                    }

                    public static class KeyPartAAAEB {
                        public static String getPart() {
                            return "jt4qDwjmRtSS";
                        }
                    }

                    public static class KeyPartAAAEA {
                        public static String getPart() {
                            return "xrGbQXnja6L9";
                        }
                    }
                }

            }
        }

        public static class KeyPartsGroupAB {
            public static String getPart() {
                // KeyPartsGroupABB supplies positions 17 to 20 and KeyPartsGroupABA supplies 21 to
                // 24, the reverse of their declaration order.
                return KeyPartsGroupABB.getPart() + KeyPartsGroupABA.getPart();
            }

            public static class KeyPartsGroupABA {
                public static String getPart() {
                    // KeyPartABAA (positions 21 and 22) precedes KeyPartABAB (23 and 24).
                    return KeyPartABAA.getPart() + KeyPartABAB.getPart();
                }

                public static class KeyPartABAB {
                    public static String getPart() {
                        // KeyPartABABA, then KeyPartABABB, at positions 23 and 24, which end
                        // KeyPartsGroupAB's slice.
                        return KeyPartABABA.getPart() + KeyPartABABB.getPart();
                    }

                    public static class KeyPartABABB {
                        public static String getPart() {
                            return "+IKNILLrP4vzE";
                        }
                    }

                    public static class KeyPartABABA {
                        public static String getPart() {
                            return "rM8C+uZ2fY71";
                        }
                    }
                }

                public static class KeyPartABAA {
                    public static String getPart() {
                        // KeyPartABAAB is called before KeyPartABAAA, so the B fragment lands at
                        // 21 and the A fragment at 22.
                        return KeyPartABAAB.getPart() + KeyPartABAAA.getPart();
                    }

                    public static class KeyPartABAAA {
                        public static String getPart() {
                            return "vmf4O+WClsc1";
                        }
                    }

                    public static class KeyPartABAAB {
                        public static String getPart() {
                            return "X0CgSH6ZiHZ4";
                        }
                    }
                }

            }

            public static class KeyPartsGroupABB {
                public static String getPart() {
                    // KeyPartABBB comes before KeyPartABBA, giving positions 17 and 18, then 19
                    // and 20.
                    return KeyPartABBB.getPart() + KeyPartABBA.getPart();
                }

                public static class KeyPartABBA {
                    public static String getPart() {
                        // KeyPartABBAA, then KeyPartABBAB, at positions 19 and 20.
                        return KeyPartABBAA.getPart() + KeyPartABBAB.getPart();
                    }

                    public static class KeyPartABBAB {
                        public static String getPart() {
                            return "Yizwh36IvnUWE";
                        }
                    }

                    public static class KeyPartABBAA {
                        public static String getPart() {
                            return "rUTyofyNDB3i";
                        }
                    }
                }

                public static class KeyPartABBB {
                    public static String getPart() {
                        // KeyPartABBBA, then KeyPartABBBB, at positions 17 and 18, so editing
                        // either literal changes the first characters of the second half.
                        return KeyPartABBBA.getPart() + KeyPartABBBB.getPart();
                    }

                    public static class KeyPartABBBB {
                        public static String getPart() {
                            return "GZuSgxbFf2uZ";
                        }
                    }

                    public static class KeyPartABBBA {
                        public static String getPart() {
                            return "l0dwfRgPXylJ";
                        }
                    }
                }
            }
        }
    }
}
