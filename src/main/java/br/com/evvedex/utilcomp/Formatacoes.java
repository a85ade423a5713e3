/*
 * Formats Brazilian document numbers, postal codes and phone numbers from raw digits into their
 * punctuated display forms, and can verify CPF/CNPJ check digits. getCpfCnpjFormatado picks the
 * CPF or CNPJ layout from the input length and builds the punctuated string. It can then hand that
 * string to the inner ValidaCpfCnpj, whose isCorrect re-checks the punctuation positions and
 * recomputes both mod-11 check digits with dgCpf or dgCnpj. Failures surface as checked exceptions
 * whose default messages come from Util's message bundle. The CEP and phone formatters are
 * independent of this and return "" for lengths they do not recognize.
 */
package br.com.evvedex.utilcomp;

import br.com.evvedex.utilcomp.alert.CaracteresInsuficientesException;
import br.com.evvedex.utilcomp.alert.CnpjInvalidoException;
import br.com.evvedex.utilcomp.alert.CpfCnpjInvalidoException;
import br.com.evvedex.utilcomp.alert.CpfInvalidoException;

public class Formatacoes {

    /**
     * Returns null for null input. An 11-char input becomes the CPF layout, e.g. "12345678909"
     * gives "123.456.789-09". A 14-char input whose fourth char is a digit becomes the CNPJ
     * layout, e.g. "11222333000181" gives "11.222.333/0001-81". Any other length throws
     * CaracteresInsuficientesException. Characters are not checked here, so non-digits are only
     * caught when validar is true.
     */
    public String getCpfCnpjFormatado(String cpfCnpjFormatar, boolean validar) throws CpfCnpjInvalidoException, CpfInvalidoException, CnpjInvalidoException, CaracteresInsuficientesException {

        if (cpfCnpjFormatar == null) {
            return null;
        }

        ValidaCpfCnpj validacao = new ValidaCpfCnpj();

        String str_formatado = "";
        StringBuilder buffer = new StringBuilder(cpfCnpjFormatar);

        if (buffer.length() == 11) {
            str_formatado = buffer.substring(0, 3) + "." + buffer.substring(3, 6) + "."
                    + buffer.substring(6, 9) + "-" + buffer.substring(9);
        } else if (buffer.length() != 14) {
            throw new CaracteresInsuficientesException();
        } else if (Character.isDigit(buffer.charAt(3))) {
            str_formatado = buffer.substring(0, 2) + "." + buffer.substring(2, 5) +
                    "." + buffer.substring(5, 8) + "/" + buffer.substring(8, 12) +
                    "-" + buffer.substring(12);

        }

        if (validar) {
            // Validation runs only when a layout was built, and any exception from isCorrect
            // propagates to the caller.
            if (str_formatado.trim().length() != 0) {
                validacao.isCorrect(str_formatado);
            }
            return str_formatado;
        } else {
            // Without validation, input that was not reformatted is handed back unchanged.
            return str_formatado.length() == 0 ? cpfCnpjFormatar : str_formatado;
        }
    }

    /**
     * Formats an 8-digit CEP as "12345-678". The value is rendered from an Integer, so leading
     * zeros are lost: 1310100 gives 7 characters and returns "".
     */
    public String getCepFormatado(Integer cepFormatar) {
        if (cepFormatar == null) {
            return null;
        }
        StringBuilder buffer = new StringBuilder(cepFormatar.toString());
        if (buffer.length() == 8) {
            return buffer.substring(0, 5) + "-" + buffer.substring(5);
        } else {
            return "";
        }
    }

    /**
     * Accepts three shapes. Eight digits plus an area code from 10 to 99 give "(11)3333-4444" with
     * no space. Ten digits take the first two as area code, so 1133334444 gives "(11)3333-4444".
     * Nine digits give "(11) 333-4444" with a space. Anything else, including 8 digits with an
     * out-of-range area code, returns "".
     */
    public String getFoneFormatado(Long foneFormatar, int codigoAreaPadrao) {
        if (foneFormatar == null) {
            return null;
        }
        StringBuilder buffer = new StringBuilder(foneFormatar.toString());
        if (buffer.length() == 8 && codigoAreaPadrao > 9 && codigoAreaPadrao < 100) {
            return "(" + codigoAreaPadrao + ")" + buffer.substring(0, 4) + "-" + buffer.substring(4);
        } else if (buffer.length() == 10) {
            return "(" + buffer.substring(0, 2) + ")" + buffer.substring(2, 6) + "-" + buffer.substring(6);
        } else if (buffer.length() == 9) {
            return "(" + buffer.substring(0, 2) + ") " + buffer.substring(2, 5) + "-" + buffer.substring(5);
        } else {
            return "";
        }
    }

    /**
     * Created anew on each getCpfCnpjFormatado call and keeps no state of its own.
     */
    class ValidaCpfCnpj {

        /**
         * Expects an already punctuated string after trimming: 14 chars are checked as CPF, 18 as
         * CNPJ, and any other length throws CpfCnpjInvalidoException. A layout error throws the
         * type-specific exception with its default message. A wrong check digit throws the same
         * type with a bundle message instead.
         */
        public void isCorrect(String cgcCpf) throws CpfCnpjInvalidoException, CpfInvalidoException,
                CnpjInvalidoException {
            cgcCpf = cgcCpf.trim();
            char c;

            if (cgcCpf.length() == 14) {
                for (int i = 0; i < 14; i++) {
                    c = cgcCpf.charAt(i);
                    // Positions 3 and 7 must be dots and position 11 a dash, and every other
                    // position must be an ASCII digit, which guarantees the later parseByte and
                    // parseInt calls get digits.
                    if (i == 3 || i == 7) {
                        if (c != '.') {
                            throw new CpfInvalidoException();
                        }
                    } else if (i == 11) {
                        if (c != '-') {
                            throw new CpfInvalidoException();
                        }
                    } else if (c < '0' || c > '9') {
                        throw new CpfInvalidoException();
                    }

                }
                // The first check digit comes from the nine base digits with punctuation stripped.
                // The second comes from those nine plus the first check digit, so the two checks
                // must run in this order.
                byte digito = dgCpf(new StringBuffer()
                        .append(cgcCpf.substring(0, 3)).append(cgcCpf.substring(4, 7))
                        .append(cgcCpf.substring(8, 11)).toString());
                if (digito != Byte.parseByte(cgcCpf.substring(12, 13))) {
                    throw new CpfInvalidoException(Util.getMessageBundle().getResString("msg.parc9994"));
                }
                digito = dgCpf(new StringBuffer()
                        .append(cgcCpf.substring(0, 3))
                        .append(cgcCpf.substring(4, 7))
                        .append(cgcCpf.substring(8, 11))
                        .append(cgcCpf.substring(12, 13)).toString());
                if (digito != Byte.parseByte(cgcCpf.substring(13, 14))) {
                    throw new CpfInvalidoException(Util.getMessageBundle().getResString("msg.parc9994"));
                }
            } else if (cgcCpf.length() == 18) {
                for (int i = 0; i < 18; i++) {
                    c = cgcCpf.charAt(i);
                    if (i == 2 || i == 6) {
                        if (c != '.') {
                            throw new CnpjInvalidoException();
                        }
                    } else if (i == 10) {
                        if (c != '/') {
                            throw new CnpjInvalidoException();
                        }
                    } else if (i == 15) {
                        if (c != '-') {
                            throw new CnpjInvalidoException();
                        }
                    } else if (c < '0' || c > '9') {
                        throw new CnpjInvalidoException();
                    }

                }
                // Same two-step scheme over the twelve CNPJ base digits: 112223330001 yields 8,
                // then 1122233300018 yields 1, matching "-81".
                byte digito = dgCnpj(new StringBuffer()
                        .append(cgcCpf.substring(0, 2))
                        .append(cgcCpf.substring(3, 6))
                        .append(cgcCpf.substring(7, 10))
                        .append(cgcCpf.substring(11, 15)).toString());
                if (digito != Byte.parseByte(cgcCpf.substring(16, 17))) {
                    throw new CnpjInvalidoException(Util.getMessageBundle().getResString("msg.parc9992"));
                }
                digito = dgCnpj(new StringBuffer()
                        .append(cgcCpf.substring(0, 2))
                        .append(cgcCpf.substring(3, 6))
                        .append(cgcCpf.substring(7, 10))
                        .append(cgcCpf.substring(11, 15))
                        .append(cgcCpf.substring(16, 17)).toString());
                if (digito != Byte.parseByte(cgcCpf.substring(17, 18))) {
                    throw new CnpjInvalidoException(Util.getMessageBundle().getResString("msg.parc9992"));
                }
            } else {
                throw new CpfCnpjInvalidoException();
            }
        }

        /**
         * Weights digits from the right starting at 2. For 123456789 the weights 2 to 10 sum to
         * 210; 210 % 11 = 1, and 11 - 1 = 10 folds to 0. With ten digits the leftmost weight
         * becomes 0 rather than 11, which leaves the sum mod 11 unchanged: 1234567890 sums to 244,
         * remainder 2, digit 9.
         */
        private byte dgCpf(String cpf) {
            int i;
            int mult = 2;
            int soma = 0;
            for (i = cpf.length() - 1; i >= 0; i--) {
                // so considerando numeros, sem caracteres
                soma += Integer.parseInt(cpf.substring(i, i + 1)) * mult++;

                if (mult > 10) {
                    mult = 0;
                }

            }
            soma = 11 - soma % 11;
            // Remainders 0 and 1 give 11 and 10, and both map to check digit 0.
            if (soma > 9) {
                soma = 0;
            }
            return (byte) soma;
        }

        /**
         * Weights cycle from 2 to 9 starting at the rightmost digit and restart at 2; the final
         * mod-11 rule is the same as in dgCpf.
         */
        private byte dgCnpj(String cgc) {
            int i;
            int mult = 2;
            int soma = 0;
            for (i = cgc.length() - 1; i >= 0; i--) {
                soma += Integer.parseInt(cgc.substring(i, i + 1)) * mult++;

                if (mult > 9) {
                    mult = 2;
                }

            }
            soma = 11 - soma % 11;
            if (soma > 9) {
                soma = 0;
            }
            return (byte) soma;
        }
    }
}
